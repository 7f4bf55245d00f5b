/*
 * Contract for teacher certification: status lookup, failure reason and submission of details,
 * each returned as a Flow of ApiResult keyed by userId.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.data.model.entity.TeacherStatusEntity
import com.renvenia.panda.business.teacher.data.request.TeacherRequest
import kotlinx.coroutines.flow.Flow

interface TeacherRepository {
    /**
     * 获取老师状态
     */
    suspend fun loadTeacherStatus(userId: String): Flow<ApiResult<TeacherStatusEntity?>>


    /**
     * The reason is a nullable String, so a Success may still carry null.
     */
    suspend fun loadTeacherFailReason(userId: String): Flow<ApiResult<String?>>

    /**
     * 提交老师认证信息
     */
    suspend fun uploadTeacherInfo(userId: String, request: TeacherRequest, fail: Boolean): Flow<ApiResult<Any?>>
}
