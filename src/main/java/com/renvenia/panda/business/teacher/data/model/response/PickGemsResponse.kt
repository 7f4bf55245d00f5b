package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 *
 * @ClassName:      [PickGemsResponse]
 * @Description:     免费领取
 */
data class PickGemsResponse (
    /** 粉嫩宝石 */
    @Json(name = "diamond") val pinkGems: String,
    /** 结束时间 */
    @Json(name = "end_time") val endDate: String,
    /** 是否可领取 */
    @Json(name = "status") val enabled: Int
)
