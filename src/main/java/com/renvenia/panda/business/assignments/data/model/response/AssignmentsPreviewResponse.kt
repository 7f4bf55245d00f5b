/*
 * Carries a student's assignment preview parsed by Moshi: text and voice remarks, avatar,
 * nickname, and the imgs array as plain strings.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

data class AssignmentsPreviewResponse(
    @Json(name = "student_speak_content") val studentTextRemarks: String,
    @Json(name = "student_sound_content") val studentVoiceRemarks: String,
    @Json(name = "student_avatar") val studentAvatar: String,
    @Json(name = "student_nickname") val studentName: String,
    @Json(name = "imgs") val images: List<String>
)
