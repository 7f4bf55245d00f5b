/*
 * Holds one homework image entry for Moshi to fill, mapping snake_case JSON keys such as
 * student_img_url onto properties with different names.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentSimulationInfoResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "resource_id")
    val resourceId: Int,
    @Json(name = "student_img_url")
    val assignmentUrl: String,
    @Json(name = "student_type_information")
    val assignmentData: String
)
