/*
 * Defines the Room entity for the account table, where each row holds one user's profile, login
 * token and teacher details, keyed by a single string id.
 */
package com.renvenia.panda.base.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the key column userId rather than id, so queries must use userId; teacherStatus is
 * the only var, so it is the only field that can be reassigned on an existing instance.
 */
@Entity(tableName = "account")
data class PandaAccountEntity(
        @PrimaryKey @ColumnInfo(name = "userId") val id: String,
        val name: String,
        val nickname:String,
        val avatar: String,
        val phone: String,
        val gender:Int,
        val gradeId:String,
        val courseId: String,
        val token: String,
        val teacherType: Int,
        var teacherStatus: Int,
        val assignmentsNumber:String,
        val assignmentsScore:String,
        val teacherNumber:String,
        val teacherCharacteristic:String,
        val teacherProfile:String,
        val teacherExperience:String,
        val tag:String
)
