package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 *
 * @ClassName:      [PhoneCodeResponse]
 * @Description:     手机验证码
 */
data class PhoneCodeResponse (
    /** 验证码 */
    @Json(name = "code") val code: String
)
