/*
 * Moshi pairs one student image URL with the MarkData list read from student_type_information, so
 * MarkData must be decodable too.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.renvenia.panda.business.assignments.view.MarkData
import com.squareup.moshi.Json

data class AssignmentsReviewDataResponse(
    @Json(name = "student_img_url")
    val image: String,
    @Json(name = "student_type_information")
    val imageData: List<MarkData>
)
