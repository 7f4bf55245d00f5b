/*
 * Holds the refused_info text that Moshi parses from JSON into error.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class TeacherFailResponse(
    @Json(name = "refused_info")
    val error: String
)
