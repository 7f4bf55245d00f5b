/*
 * Groups a list of parcelable assignment image records with one integer timeout value.
 */
package com.renvenia.panda.business.assignments.data.model.entity

data class AssignmentsDataEntity(
    val images: List<AssignmentSimulationInfoEntity>,
    val timeout: Int
) {}
