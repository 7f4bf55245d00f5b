/*
 * Declares the shared data contract: subjects for a grade, the grade list, home-page data and an
 * update check against a version code. Every call suspends, and all but loadGrade hand back a Flow
 * of ApiResult, so callers collect it and branch on success or failure.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity
import com.renvenia.panda.business.teacher.data.model.entity.HomeEntity
import com.renvenia.panda.business.teacher.data.model.entity.SubjectEntity
import kotlinx.coroutines.flow.Flow

interface CommonRepository {

    /**
     * 获取专题
     */
    suspend fun loadSubject(gradeId: Int = 9): Flow<ApiResult<List<SubjectEntity>>>

    /**
     * 获取年级
     */
    suspend fun loadGradeLiveData(): Flow<ApiResult<List<GradeEntity>?>>

    /**
     * 本地化获取年级
     */
    suspend fun loadGrade()

    /**
     * 获取首页数据
     */
    suspend fun loadHome(): Flow<ApiResult<HomeEntity>>


    /**
     * 检查更新
     */
    suspend fun checkUpdate(versionCode: Int): Flow<ApiResult<AppUpdateEntity>>
}
