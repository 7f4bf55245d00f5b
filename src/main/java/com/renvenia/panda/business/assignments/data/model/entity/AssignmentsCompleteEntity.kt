/*
 * Carries a single money value, kept as a String rather than a number.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsCompleteEntity(
    val money: String
)
