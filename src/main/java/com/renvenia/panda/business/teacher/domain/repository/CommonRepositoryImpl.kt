/*
 * Fetches home, subject, grade and app-update data from CommonApi, and caches grades through
 * CommonDao so that the network is used only while the local grade table is empty. Most methods
 * return a cold Flow whose body runs on Dispatchers.IO when collected. These flows report the
 * outcome as ApiResult.Success or ApiResult.Failure instead of throwing. loadGrade and
 * loadGradeLiveData follow the same cache-first order: query the DAO, use the cached rows if there
 * are any, otherwise fetch and save.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.data.api.CommonApi
import com.renvenia.panda.business.teacher.data.local.CommonDao
import com.renvenia.panda.business.teacher.data.mappers.toEntity
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity
import com.renvenia.panda.business.teacher.data.model.entity.HomeEntity
import com.renvenia.panda.business.teacher.data.model.entity.SubjectEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommonRepositoryImpl(
    private val commonApi: CommonApi,
    private val commonDao: CommonDao
) : CommonRepository {
    /**
     * Nothing runs until the flow is collected. A successful response with null data makes the !!
     * throw, and the catch turns that into a Failure carrying the exception's localized message.
     */
    override suspend fun loadHome(): Flow<ApiResult<HomeEntity>> = flow {
        logd("Repository loadSubject 调用 线程名" + Thread.currentThread().name, "api")
        try {
            val response = commonApi.loadHome()
            if (response.success()) {
                emit(ApiResult.Success(response.data!!.toEntity()))
            } else {
                emit(ApiResult.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            emit(ApiResult.Failure(Throwable(e.localizedMessage)))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun loadSubject(gradeId: Int): Flow<ApiResult<List<SubjectEntity>>> = flow {
        logd("Repository loadSubject 调用 线程名" + Thread.currentThread().name, "api")
        try {
            val response = commonApi.loadSubject(gradeId)
            if (response.success()) {
                // Each subject item is converted with toEntity, then collected into a mutable
                // list.
                emit(ApiResult.Success(response.data!!.map { it.toEntity() }.toMutableList()))
            } else {
                emit(ApiResult.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            // Any exception, including a null payload, is reported with a fixed message rather
            // than the exception's own text.
            emit(ApiResult.Failure(Throwable("错误")))
        }
    }.flowOn(Dispatchers.IO)


    /**
     * This method returns nothing and runs directly in the caller's coroutine context, so the
     * logged thread name is the caller's. It only fills the grade table for later reads.
     */
    override suspend fun loadGrade() {
        logd("Repository loadSubject 调用 线程名" + Thread.currentThread().name, "api")
        try {
            val savedGrades: MutableList<GradeEntity> = commonDao.queryGradeAll()
            logd("grade database size ${commonDao.queryGradeAll().size}", "api")
            // A non-empty table, for example 5 saved grades, skips the network call entirely, so
            // cached grades are never refreshed by this method.
            if (savedGrades.size > 0) {
                return
            }
            val response = commonApi.loadGrade()
            if (response.success()) {
                commonDao.saveGrade(response.data!!.toEntity())
            }
        } catch (e: Exception) {
            // Failures are ignored; grades are fetched again on the next call
        }
    }

    override suspend fun loadGradeLiveData(): Flow<ApiResult<List<GradeEntity>>> = flow {
        logd("Repository loadSubject 调用 线程名" + Thread.currentThread().name, "api")
        try {
            val savedGrades: MutableList<GradeEntity> = commonDao.queryGradeAll()
            logd("grade database size ${commonDao.queryGradeAll().size}", "api")
            if (savedGrades.size > 0) {
                emit(ApiResult.Success(savedGrades))
                // return@flow ends the flow after the single cached emission, so the network
                // branch below is not reached.
                return@flow
            }
            val response = commonApi.loadGrade()
            if (response.success()) {
                val data = response.data!!.toEntity()
                // Saving before emitting means a later call finds these rows and takes the cached
                // branch.
                commonDao.saveGrade(data)
                emit(ApiResult.Success(data))
            } else {
                emit(ApiResult.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            emit(ApiResult.Failure(Throwable(e.message)))
        }

    }.flowOn(Dispatchers.IO)

    override suspend fun checkUpdate(versionCode: Int): Flow<ApiResult<AppUpdateEntity>> = flow {
        logd("Repository checkUpdate 调用 线程名" + Thread.currentThread().name, "api")
        try {
            val response = commonApi.checkUpdate(versionCode)
            if (response.success()) {
                emit(ApiResult.Success(response.data!!.toEntity()))
            } else {
                emit(ApiResult.Failure(Throwable(response.message)))
            }
        } catch (e: Exception) {
            // As in loadSubject, the failure carries a fixed message, so collectors never see the
            // exception's detail.
            emit(ApiResult.Failure(Throwable("错误")))
        }
    }.flowOn(Dispatchers.IO)

}
