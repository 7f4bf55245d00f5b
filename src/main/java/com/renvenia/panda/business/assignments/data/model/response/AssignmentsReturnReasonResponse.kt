/*
 * Moshi reads one reason an assignment was sent back, with the returning teacher and image list,
 * into this class.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

/**
 * teacher_cover fills teacherAvatar, and back_type_name fills reasonName beside the free-text
 * back_reason.
 */
data class AssignmentsReturnReasonResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "teacher_id")
    val teacherId: String,
    @Json(name = "teacher_name")
    val teacherName: String,
    @Json(name = "teacher_cover")
    val teacherAvatar: String,
    @Json(name = "back_reason")
    val reason: String,
    @Json(name = "back_type_name")
    val reasonName: String,
    @Json(name = "imgs")
    val images: List<String>
)
