/*
 * Declares the teacher account endpoints as suspend Retrofit calls: login by mobile and code,
 * reloading the account by user id, requesting a code for a mobile number, and editing one account
 * field. Each result comes wrapped in ApiResponse.
 */
package com.renvenia.panda.business.teacher.data.api

import com.renvenia.panda.base.network.ApiResponse
import com.renvenia.panda.business.teacher.data.model.response.AccountResponse
import com.renvenia.panda.business.teacher.data.model.response.PhoneCodeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call here is a form-encoded POST. Login, update and edit all answer with an
 * AccountResponse, so callers can refresh the stored account from any of them.
 */
interface AccountApi {

    /**
     * login
     */
    @POST("/teacher/api/login")
    @FormUrlEncoded
    suspend fun userLogin(@Field("mobile") phone: String, @Field("code") code: String): ApiResponse<AccountResponse>

    /**
     * update account
     */
    @POST("/teacher/api/person")
    @FormUrlEncoded
    suspend fun updateAccount(@Field("user_id") userId: String): ApiResponse<AccountResponse>

    /**
     * get code
     */
    @POST("/public")
    @FormUrlEncoded
    suspend fun fetchPhoneCode(@Field("mobile") phone: String): ApiResponse<PhoneCodeResponse>


    /**
     * account edit
     * field 更新的字段
     * value 更新的值
     */
    @POST("/teacher/api/edit-teacher")
    @FormUrlEncoded
    suspend fun accountEdit(@Field("user_id") userId: String, @Field("field") field: String,
                            @Field("value") value: String): ApiResponse<AccountResponse>
}
