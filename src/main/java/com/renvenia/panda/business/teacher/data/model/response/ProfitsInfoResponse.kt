/*
 * Holds the profit summary that Moshi parses from JSON, mapping each snake_case key through its
 * Json annotation onto a differently named property.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class ProfitsInfoResponse(
    @Json(name = "is_withdrawal")
    val enabled: Int,

    @Json(name = "day_money")
    val availableMoney: String,

    @Json(name = "count_money")
    val totalMoney: String,

    @Json(name = "hids")
    val id: String,

    @Json(name = "alipay_phone")
    val phone: String
)
