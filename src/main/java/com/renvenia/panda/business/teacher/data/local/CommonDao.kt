/*
 * Room access to the grade table. It reads every row or a single row by id, and it saves or
 * updates whole batches, replacing rows on conflict.
 */
package com.renvenia.panda.business.teacher.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity

@Dao
interface CommonDao {
    @Query("select * from grade")
    fun queryGradeAll(): MutableList<GradeEntity>

    /**
     * Null when no grade has that id.
     */
    @Query("select * from grade where id=:id")
    fun getGradeById(id: Int):GradeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveGrade(entity: List<GradeEntity>)

    /**
     * If an update hits a constraint conflict, the conflicting row is replaced instead of the
     * update failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateGrade(entity: List<GradeEntity>)
}
