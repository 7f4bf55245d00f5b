/*
 * Holds one record with the teacher's and student's ids, names and avatars, a comment status and a
 * list of image entities.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsInfoEntity(
    val id: Int,
    val teacherId: String,
    val teacherName: String,
    val teacherAvatar: String,
    val studentId: String,
    val studentAvatar: String,
    val studentName: String,
    val commonStatus: AssignmentsCommentStatus,
    val images: List<AssignmentsImageEntity>,
)
