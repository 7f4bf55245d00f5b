/*
 * Describes one assignment with its teacher, its student and its review status, parsed by Moshi
 * from the JSON keys named in each @Json annotation.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

/**
 * images is filled from the img_list array, with one AssignmentsImageResponse for each element.
 */
data class AssignmentsInfoResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "teacher_id") val teacherId: String,
    @Json(name = "teacher_name") val teacherName: String,
    @Json(name = "teacher_cover") val teacherAvatar: String,
    @Json(name = "student_id") val studentId: String,
    @Json(name = "student_cover") val studentAvatar: String,
    @Json(name = "student_name") val studentName: String,
    @Json(name = "comment_status") val commonStatus: Int,
    @Json(name = "img_list") val images: List<AssignmentsImageResponse>
)
