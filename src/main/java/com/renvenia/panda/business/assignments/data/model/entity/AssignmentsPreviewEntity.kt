/*
 * Pairs text and voice remarks with the student's name and avatar and a list of assignment
 * strings.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsPreviewEntity(
    val textRemarks: String,
    val voiceRemarks: String, //语音评论数据
    val studentName: String,
    val studentAvatar: String,
    val assignments: List<String>
)
