/*
 * Holds a subject's numeric id and title as read by Moshi.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class SubjectResponse(
    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String
)
