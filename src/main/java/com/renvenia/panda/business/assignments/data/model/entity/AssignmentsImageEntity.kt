/*
 * Pairs an image value with its data; as a plain class, instances compare by identity.
 */
package com.renvenia.panda.business.assignments.data.model.entity

class AssignmentsImageEntity(
    val image: String,
    val imageData: String
)
