/*
 * Declares the shared lookups as suspend Retrofit calls: home data, the grade list, subjects for
 * one grade, and the app version check.
 */
package com.renvenia.panda.business.teacher.data.api

import com.renvenia.panda.base.network.ApiResponse
import com.renvenia.panda.business.teacher.data.model.response.AppUpdateResponse
import com.renvenia.panda.business.teacher.data.model.response.GradeResponse
import com.renvenia.panda.business.teacher.data.model.response.HomeResponse
import com.renvenia.panda.business.teacher.data.model.response.SubjectResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Only loadSubject and loadGrade send the "panda:url" header. loadHome is a POST with no fields,
 * so it is not form-encoded. checkUpdate defaults client_type to 2 and customer_type to 1, so
 * callers usually pass just the version code.
 */
interface CommonApi {

    /**
     * load home data info
     */
    @POST("/teacher/api/index")
    suspend fun loadHome(): ApiResponse<HomeResponse>

    /**
     * load subject
     */
    @Headers("panda:url")
    @FormUrlEncoded
    @POST("/v1/public/get-subject")
    suspend fun loadSubject(@Field("grade_id") gradeId: Int): ApiResponse<List<SubjectResponse>>

    /**
     * load grade
     */
    @Headers("panda:url")
    @GET("/v1/lesson/get-grade-list")
    suspend fun loadGrade(): ApiResponse<List<GradeResponse>>

    /**
     * check update version
     */
    @FormUrlEncoded
    @POST("/public/check-version")
    suspend fun checkUpdate(@Field("version_code") versionCode: Int,
                            @Field("client_type") clientType: Int = 2,
                            @Field("customer_type") customer: Int = 1): ApiResponse<AppUpdateResponse>

}
