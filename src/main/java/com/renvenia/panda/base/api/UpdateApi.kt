/*
 * Retrofit service with one streamed GET to a full URL, returning the raw response body.
 */
package com.renvenia.panda.base.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UpdateApi {
    // 定义一个下载文件的 GET 请求
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
