/*
 * Declares the teacher earnings endpoints as suspend Retrofit calls. One group covers the invite
 * poster, invite earnings and the request to withdraw them. The other covers homework income, its
 * withdrawal record and the request to withdraw, which also sends the chosen ids and an Alipay
 * phone number. The two take calls return ApiResponse<Any>, so callers can act only on success or
 * failure, not on a typed body.
 */
package com.renvenia.panda.business.teacher.data.api

import com.renvenia.panda.base.network.ApiResponse
import com.renvenia.panda.business.teacher.data.model.response.InviteProfitsResponse
import com.renvenia.panda.business.teacher.data.model.response.InviteResponse
import com.renvenia.panda.business.teacher.data.model.response.ProfitsInfoResponse
import com.renvenia.panda.business.teacher.data.model.response.ProfitsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The three homework calls send the "panda:assignments" header, and loadPoster sends "panda:url".
 * loadPoster is the only GET and passes user_id and client_type as query parameters, with
 * client_type defaulting to 2. takeProfits sends the ids as a single "hids" string.
 */
interface ProfitsApi {

    /**
     * teacher invite poster
     * @user_id
     */
    @Headers("panda:url")
    @GET("/v2/share/get-share-teacher")
    suspend fun loadPoster(@Query("user_id") userId: String, @Query("client_type") type: Int = 2): ApiResponse<InviteResponse>

    /**
     * teacher invite profits
     * @user_id
     */
    @FormUrlEncoded
    @POST("/teacher/api/extract")
    suspend fun loadInviteProfits(@Field("user_id") userId: String): ApiResponse<InviteProfitsResponse>

    /**
     * teacher take invite profits
     * @user_id
     */
    @FormUrlEncoded
    @POST("/teacher/api/apply-extract")
    suspend fun takeInviteProfits(@Field("user_id") userId: String): ApiResponse<Any>

    /**
     * teacher profits info
     * @user_id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/teacher/homework/income-with-drawal")
    suspend fun loadProfitsInfo(@Field("user_id") userId: String): ApiResponse<ProfitsInfoResponse>

    /**
     * teacher profits
     * @user_id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/teacher/homework/my-withdrawal-record")
    suspend fun loadProfits(@Field("user_id") userId: String): ApiResponse<ProfitsResponse>


    /**
     * teacher take profits
     * @user_id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/apply-with-drawals")
    suspend fun takeProfits(@Field("user_id") userId: String, @Field("hids") id: String,
                            @Field("alipay_phone") phone: String): ApiResponse<Any>
}
