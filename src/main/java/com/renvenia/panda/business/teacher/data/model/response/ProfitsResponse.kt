/*
 * Moshi parses the count_money total and the withdrawal array of history entries into this.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class ProfitsResponse(
    @Json(name = "count_money")
    val money: String,

    @Json(name = "withdrawal")
    val history: List<ProfitsHistoryResponse>
)
