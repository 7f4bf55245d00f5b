/*
 * Moshi decodes one assignment record from JSON into this data class by the @Json key names, not
 * the property names. Upload and completion times, remarks and avatar stay raw strings, and imgs
 * becomes a list of strings.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

/**
 * Student and teacher ids are typed String while id, resource_id and grade_id are Int; is_comment
 * lands in commonStatus and student_nickname in studentName.
 */
data class AssignmentsResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "resource_id")
    val resourceId: Int,
    @Json(name = "student_id")
    val studentId: String,
    @Json(name = "grade_id")
    val gradeId: Int,
    @Json(name = "grade_title")
    val gradeName: String,
    @Json(name = "subject_title")
    val subjectTitle: String,
    @Json(name = "teacher_id")
    val teacherId: String,
    @Json(name = "teacher_complete_time")
    val teacherCompleteTime: String,
    @Json(name = "student_upload_time")
    val studentUploadTime: String,
    @Json(name = "status")
    val status: Int,
    @Json(name = "student_speak_content")
    val studentTextRemarks: String,
    @Json(name = "student_sound_content")
    val studentVoiceRemarks: String,
    @Json(name = "teacher_name")
    val teacherName: String,
    @Json(name = "student_avatar")
    val studentAvatar: String,
    @Json(name = "student_nickname")
    val studentName: String,
    @Json(name = "is_comment")
    val commonStatus: Int,
    @Json(name = "imgs")
    val images: List<String>
)
