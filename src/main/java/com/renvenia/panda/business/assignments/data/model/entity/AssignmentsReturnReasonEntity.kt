/*
 * Holds a teacher's id, name and avatar alongside a reason, its name and a list of image strings.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsReturnReasonEntity(
    val id:Int,
    val teacherId:String,
    val teacherName:String,
    val teacherAvatar:String,
    val reason:String,
    val reasonName:String,
    val images:List<String>
)
