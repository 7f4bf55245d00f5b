/*
 * Bundles teacher, student and evaluation details for one assignment.
 */
package com.renvenia.panda.business.assignments.data.model.entity

/**
 * Every field except rating, which defaults to 0, must be supplied.
 */
data class AssignmentsEvaluationEntity(
    val cover: String,
    val teacherName: String,
    val teacherAvatar: String,
    val studentAvatar: String,
    val studentName: String,
    val uploadTime: String,
    val completeTime: String,
    val gradeName: String,
    val subjectName: String,
    val commentStatus: AssignmentsCommentStatus,
    val evaluation: String,
    val rating: Int = 0
)
