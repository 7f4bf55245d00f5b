/*
 * Holds one assignment record, with status the only var, so it alone can be changed in place after
 * construction.
 */
package com.renvenia.panda.business.assignments.data.model.entity

/**
 * Generated equals, hashCode and copy cover all sixteen fields, status included.
 */
data class AssignmentsEntity(
    val id: Int,
    val gradeId: Int,
    val gradeName: String,
    val subjectName: String,
    val completeTime: String,
    val uploadTime: String,
    var status: AssignmentsStatus,
    val textRemarks: String,
    val voiceRemarks: String,
    val teacherName: String,
    val studentId: String,
    val teacherId: String,
    val studentName: String,
    val studentAvatar: String,
    val commentStatus: AssignmentsCommentStatus,
    val assignments: List<String>
)
