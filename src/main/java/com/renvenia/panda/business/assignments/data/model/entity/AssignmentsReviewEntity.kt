/*
 * Plain immutable model joining one teacher, one student, a comment status and their image entries
 * under an integer id.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsReviewEntity(
    val id :Int,
    val teacherId:String,
    val teacherName:String,
    val teacherAvatar:String,
    val studentId:String,
    val studentAvatar:String,
    val studentName:String,
    val commonStatus: AssignmentsCommentStatus,
    val images:List<AssignmentsReviewDataEntity>

)
