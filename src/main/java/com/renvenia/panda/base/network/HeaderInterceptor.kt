/*
 * Adds the stored account token and a close-connection header to every outgoing request. The token
 * is read from the "user" MMKV store on each call.
 */
package com.renvenia.panda.base.network

import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.base.utils.string
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @desc token header 拦截器
 */
class HeaderInterceptor : Interceptor {
    private val mmkv by lazy { MMKV.mmkvWithID("user") }
    private var mToken by mmkv.string("account_token", "")

    /**
     * Only whether the token is empty gets logged. addHeader appends, so an existing User-Token is
     * kept.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        "header token is ${if (mToken.isEmpty()) "empty" else "set"}".loge("Token")
        //拦截后处理
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("User-Token", mToken)
                .addHeader("Connection", "close")
                .build()
        )
    }
}
