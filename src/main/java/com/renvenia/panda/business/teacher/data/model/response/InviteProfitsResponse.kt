package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 *
 * @ClassName:      [InviteProfitsResponse]
 * @Description:     邀请收益页
 */
data class InviteProfitsResponse (
    /** 可提现金额 */
    @Json(name = "total_money") val money: Int,
    /** 绑定支付宝手机号 */
    @Json(name = "alipay_phone") val phone: String,
    /** 最低提现金额 */
    @Json(name = "lowest_money") val minMoney: Int
)
