/*
 * Room row of the grade table keyed by id; the mapper fills title with the group name.
 */
package com.renvenia.panda.business.teacher.data.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "grade")
data class GradeEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val title: String
)
