/*
 * Lets a route continue only for a logged-in user, and sends anyone else to the teacher login page
 * first. Routes whose URI mentions login pass straight through. The original request resumes only
 * when the login route returns a matching success. A missing AccountService, a missing activity or
 * a failed login ends the chain with an error. Every branch calls either chain.proceed or
 * chain.callback().onError, so the route always finishes one way or the other.
 */
package com.renvenia.panda.business.teacher.interceptor

import android.util.Log
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.ServiceNotFoundException
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.CallbackAdapter

class LoginInterceptor : RouterInterceptor {

    override fun intercept(chain: RouterInterceptor.Chain) {
        val uriPath = chain.request().uri.toString()
        // This is a substring match on the whole URI, so the login route itself, and any URI
        // containing login, skips the check and does not send the user to login again.
        if (uriPath.contains("login")) {
            chain.proceed(chain.request())
            return
        }
        val request = chain.request()
        // This is the request's own activity or else the top one, and it is needed to open the
        // login page for a result.
        val activity = request.rawOrTopActivity
        val accountService = ServiceManager.get(AccountService::class.java)
        if (accountService == null) {
            chain.callback()
                .onError(ServiceNotFoundException("can't found UserService"))
            return
        }
        // The value can be null, and only an explicit true counts as logged in.
        if (accountService.isLogin().value == true) {
            Log.d("Interceptor", " LoginInterceptor 已经登录,正在帮您跳转")
            // 继续后续的拦截器或跳转逻辑, 一定要调用这行代码
            chain.proceed(chain.request())
            return
        }
        // Without an activity to show the login page on, the route ends with an error.
        if (activity == null) {
            chain.callback().onError(Exception("no activity to show the login page"))
            return
        }
        Router.with(activity).host("teacher").path("login")
            .requestCodeRandom()
            .forwardForResultCodeMatch(object : CallbackAdapter() {
                // This proceeds with the original request rather than the login one, so the user
                // lands on the page they first asked for.
                override fun onSuccess(result: RouterResult) {
                    Log.d("Interceptor", " LoginInterceptor 登录成功,正在帮您跳转")
                    // 登录成功后继续后续的拦截器或界面跳转
                    chain.proceed(chain.request())
                }

                // These logs are diagnostic only, and the chain is still ended with a generic
                // error.
                override fun onError(errorResult: RouterErrorResult) {
                    Log.d("Interceptor", " LoginInterceptor 登录失败")
                    Log.d(
                        "Interceptor",
                        " LoginInterceptor errorResult.originalRequest: ${errorResult.originalRequest?.uri.toString()}"
                    )
                    Log.d(
                        "Interceptor",
                        " LoginInterceptor errorResult.error: ${errorResult.error.message}"
                    )
                    Log.d(
                        "Interceptor",
                        " LoginInterceptor errorResult.error: ${errorResult.error.localizedMessage}"
                    )
                    // 登录失败后,会回调到这里来
                    // 通过onError中的errorResult可以找到具体的错误
                    // callback 中的 error 一定要调用, 不然后面的拦截器和跳转逻辑都不会走了
                    chain.callback().onError(Exception("user login fail"))
                }
            }, -1)
    }
}
