/*
 * Room database at schema version 1, with no exported schema, holding the account and grade
 * tables. It exposes one DAO for each, and Room generates the implementation.
 */
package com.renvenia.panda.business.teacher.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity

@Database(
    entities = [PandaAccountEntity::class, GradeEntity::class],
    version = 1,
    autoMigrations = [],
    exportSchema = false
)
abstract class AccountDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun commonDao(): CommonDao
}
