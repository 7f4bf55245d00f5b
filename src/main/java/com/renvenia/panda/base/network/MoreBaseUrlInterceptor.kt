/*
 * Redirects requests tagged with a "panda" header to another server. It swaps the scheme, host and
 * port but keeps the path and query.
 */
package com.renvenia.panda.base.network

import com.renvenia.panda.base.BuildConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class MoreBaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //获取retrofit配置的url
        val httpUrl = request.url
        val builder = request.newBuilder()
        //获取Header处的标识
        val domainName = request.header("panda") ?: return chain.proceed(request)
        //重新构建新的HttpUrl，需要BaseUrl这种格式包括http://
        val baseUrl = BuildConfig.server(if (domainName == "assignments") "https://tasks.learnhub.example"
        else "https://service.learnhub.example/")
        // If that base cannot be parsed, the original request is sent unchanged.
        val targetApi = baseUrl.toHttpUrlOrNull() ?: return chain.proceed(request)
        //返回新的retrofit request请求
        return chain.proceed(
            builder.url(
                httpUrl.newBuilder()
                    .scheme(targetApi.scheme)
                    .host(targetApi.host)
                    .port(targetApi.port)
                    .build()
            ).build()
        )
    }
}
