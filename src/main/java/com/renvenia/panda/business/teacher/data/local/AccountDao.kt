/*
 * Room data access for the stored account row. Login inserts the row, replacing any row with the
 * same key. Logout deletes it, update rewrites it, and lookup reads it by userId.
 */
package com.renvenia.panda.business.teacher.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renvenia.panda.base.entity.PandaAccountEntity

@Dao
interface AccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun accountLogin(accountEntity: PandaAccountEntity)

    @Delete()
    fun accountLogout(accountEntity: PandaAccountEntity)

    @Update
    fun accountUpdate(accountEntity: PandaAccountEntity)

    /**
     * Returns null when no row has that userId.
     */
    @Query("select * from account where userId=:id")
    fun getAccountById(id: String): PandaAccountEntity?
}
