/*
 * Declares the teacher qualification calls as suspend Retrofit form POSTs: check whether a user is
 * a teacher, fetch the reason an application failed, and submit an application.
 */
package com.renvenia.panda.business.teacher.data.api

import com.renvenia.panda.base.network.ApiResponse
import com.renvenia.panda.business.teacher.data.model.response.TeacherFailResponse
import com.renvenia.panda.business.teacher.data.model.response.TeacherStatusResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * applyTeacher sends user_id and then each entry of params as its own form field. Only
 * loadTeacherFail sends the "panda:url" header.
 */
interface TeacherApi {

    /**
     * load teacher status
     */
    @FormUrlEncoded
    @POST("/teacher/api/is-teacher")
    suspend fun loadTeacherStatus(@Field("user_id") userId: String): ApiResponse<TeacherStatusResponse>

    /**
     * load teacher fail info
     */
    @FormUrlEncoded
    @Headers("panda:url")
    @POST("/v1/teacher/check-reason")
    suspend fun loadTeacherFail(@Field("user_id") userId: String): ApiResponse<TeacherFailResponse>

    /**
     * apply teacher
     */
    @FormUrlEncoded
    @POST("/teacher/api/apply")
    suspend fun applyTeacher(@Field("user_id") userId: String,
                             @FieldMap params: MutableMap<String, String>): ApiResponse<Any>
}
