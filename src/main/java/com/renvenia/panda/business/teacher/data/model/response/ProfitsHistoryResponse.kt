/*
 * Holds one history entry that Moshi reads from the teacher_money and with_time keys.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class ProfitsHistoryResponse(
    @Json(name = "teacher_money")
    val money: String,

    @Json(name = "with_time")
    val date: String
)
