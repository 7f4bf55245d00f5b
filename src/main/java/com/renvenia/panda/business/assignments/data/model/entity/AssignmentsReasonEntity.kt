/*
 * Pairs a numeric reason id with its name.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsReasonEntity(
    val id: Int,
    val name: String
)
