/*
 * Gates routes on the current user's teacher status from AccountService. Only OFFICIAL lets the
 * request proceed. NORMAL and SIMULATION open another page when a context is present and then end
 * the original route with an error, so they never reach the requested page. A missing
 * AccountService fails the route at once.
 */
package com.renvenia.panda.business.teacher.interceptor

import android.content.Context
import android.util.Log
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.component.ServiceNotFoundException
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.entity.TeacherStatus
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.service.ServiceManager

class TeacherInterceptor : RouterInterceptor {

    override fun intercept(chain: RouterInterceptor.Chain) {
        Log.d("TeacherInterceptor","进入拦截器")
        val request = chain.request()
        // This can be null, and then no redirect happens, although NORMAL and SIMULATION still end
        // the route with an error.
        val context = request.rawContext
        val accountService = ServiceManager.get(AccountService::class.java)
        if (accountService == null) {
            chain.callback()
                .onError(ServiceNotFoundException("can't found UserService"))
            return
        }
        when (accountService.userStatus()) {
            TeacherStatus.NORMAL -> {
                //再进行作业广场请求，重定向到描述页
                context?.let { redirectDesc(context) }
                chain.callback().onError(Exception("not a teacher: redirected to the description page"))
            }
            TeacherStatus.SIMULATION -> {
                //进入作业广场，但请求到合格，状态为模拟，重定向到模拟批改
                Log.d("TeacherInterceptor","模拟老师")
                context?.let {
                    // This is an exact string comparison, so only this URI with nothing appended
                    // goes to the simulation page, and every other route goes to the description
                    // page.
                    if (chain.request().uri.toString() == "panda://assignments/square") {
                        Log.d("TeacherInterceptor","模拟老师 进入作业广场重定向到模拟批改")
                        //进入批改详情
                        Router.withApi(AssignmentsRouter::class.java).toSquareSimulationView(context)
                    } else {
                         Log.d("TeacherInterceptor","模拟老师 进入作业广场重定向到老师申请")
                        redirectDesc(context)
                    }
                }
                chain.callback().onError(Exception("trainee teacher: redirected"))
            }
            TeacherStatus.OFFICIAL -> {
                //进入作业广场，但请求到合格，状态为正式，继续目的作业广场
                Log.d("TeacherInterceptor","正式老师")
                chain.proceed(chain.request())
            }
        }
    }


    /**
     * Both NORMAL and SIMULATION use this to open the description page through TeacherRouter.
     */
    private fun redirectDesc(
        context: Context
    ) {
        //重定向到描述页
        Router.withApi(TeacherRouter::class.java)
            .toDescView(context)
    }
}
