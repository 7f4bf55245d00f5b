/*
 * Implements TeacherRepository on top of TeacherApi. Each method builds a cold flow that, once
 * collected, logs the current thread, calls the API once and emits one ApiResult. That result is
 * Success with the mapped body when response.success() holds, otherwise Failure carrying the
 * response message. flowOn(Dispatchers.IO) moves the request off the collector's thread, and
 * nothing runs until the returned flow is collected.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.data.api.TeacherApi
import com.renvenia.panda.business.teacher.data.mappers.toEntity
import com.renvenia.panda.business.teacher.data.model.entity.TeacherStatusEntity
import com.renvenia.panda.business.teacher.data.request.TeacherRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TeacherRepositoryImpl(private val teacherApi: TeacherApi) : TeacherRepository {

    /**
     * 获取老师状态
     */
    override suspend fun loadTeacherStatus(userId: String): Flow<ApiResult<TeacherStatusEntity?>> {
        return flow {
            logd("Repository loadTeacherStatus 调用 线程名" + Thread.currentThread().name, "api")
            try {
                val response = teacherApi.loadTeacherStatus(userId)
                if (response.success()) {
                    // A successful response is expected to carry data. If it is null, the
                    // resulting exception is caught below and reported as the generic Failure.
                    val data = response.data!!.toEntity()
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (exception: Exception) {
                // Any exception, whether from the network or from mapping, becomes a fixed
                // message, and the original cause is not passed on.
                emit(ApiResult.Failure(Throwable("错误")))
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun loadTeacherFailReason(userId: String): Flow<ApiResult<String?>> {
        return flow {
            logd("Repository loadTeacherFailReason 调用 线程名" + Thread.currentThread().name, "api")
            try {
                val response = teacherApi.loadTeacherFail(userId)
                if (response.success()) {
                    // Only the error field of the body is forwarded, so the Success value can be
                    // null.
                    val data = response.data!!.error
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (exception: Exception) {
                emit(ApiResult.Failure(Throwable("错误")))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 提交老师认证信息
     */
    override suspend fun uploadTeacherInfo(
        userId: String,
        request: TeacherRequest,
        fail: Boolean
    ): Flow<ApiResult<Any?>> {
        return flow {
            logd("Repository loadTeacherFailReason 调用 线程名" + Thread.currentThread().name, "api")
            // These string form fields are passed to applyTeacher, and their keys are the names
            // the API call receives.
            val map = mutableMapOf<String, String>()
            map["real_name"] = request.name
            map["user_nickname"] = request.nickname
            map["user_icon"] = request.avatar
            map["id_card"] = request.id
            map["user_phone"] = request.mobile
            map["alipay_phone"] = request.phone
            map["subject_id"] = request.subject
            // A null grade is still sent under grade_id, as an empty value rather than a missing
            // key.
            map["grade_id"] = request.grade.orEmpty()
            map["education_url"] = request.educationImage
            map["license_img_url"] = request.teacherImage
            map["other_img_url"] = request.otherImage
            map["sex"] = request.gender.toString()
            // The fail flag maps to again_type "1" when true and "0" when false.
            map["again_type"] = if (fail) "1" else "0"
            try {
                val response = teacherApi.applyTeacher(userId, map)
                if (response.success()) {
                    // Success carries a fixed string, so callers should rely on the result type,
                    // not its value.
                    emit(ApiResult.Success("success"))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (e: Exception) {
                logd("发送异常")
                // Unlike the other two methods, this one keeps the exception's own message, which
                // may be null.
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(Dispatchers.IO)
    }
}
