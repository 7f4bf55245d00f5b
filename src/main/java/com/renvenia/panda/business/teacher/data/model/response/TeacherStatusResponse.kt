/*
 * Holds the integer is_approve code and msg text that Moshi parses from JSON.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class TeacherStatusResponse(
    @Json(name = "is_approve")
    val status: Int,

    @Json(name = "msg")
    val message: String
)
