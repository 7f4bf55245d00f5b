/*
 * Pairs one image string with its student_type_information text, one entry of an assignment's
 * img_list.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentsImageResponse(
    @Json(name = "image") val image: String,
    @Json(name = "student_type_information") val imageData: String
)
