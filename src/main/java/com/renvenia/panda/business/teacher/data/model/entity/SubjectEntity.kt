/*
 * Subject record holding an integer id and a name, compared by value.
 */
package com.renvenia.panda.business.teacher.data.model.entity

data class SubjectEntity(
    val id: Int,
    val name: String
)
