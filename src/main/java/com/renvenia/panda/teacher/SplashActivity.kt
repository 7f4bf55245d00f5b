/*
 * Plays a full-screen splash animation and, when it ends, sends the user on according to login
 * state. The router-provided account and IM services are injected first. A logged-in user must
 * also finish IM login with their user id and phone before the teacher main page opens. Every
 * other outcome goes to the login page, and both routes share one callback that closes the splash
 * only when navigation succeeds.
 */
package com.renvenia.panda.teacher

import android.animation.Animator
import android.os.Bundle
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AppRouter
import com.renvenia.panda.base.component.ImService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.teacher.databinding.ActivitySplashBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import timber.log.Timber

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Filled by Component.inject; while it is null, the animation end does nothing and the splash
     * stays on screen.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    @JvmField
    @ServiceAutowiredAnno
    var mImService: ImService? = null

    override fun initContentView(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Injection must run before the animation can end, because the end listener reads both
        // services.
        Component.inject(this)

        ImmersionBar.with(this)
            // 隐藏状态栏
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()

        mViewBinding.lottieLaunch.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            // Only the end event starts navigation; the cancel and repeat events are ignored.
            override fun onAnimationEnd(animation: Animator) {
                mAccountService?.let { redirectPage(it) }
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    private fun redirectPage(accountService: AccountService) {
        Timber.e("当前登录状态 ${accountService.isLogin().value}")

        // The splash is finished only on a successful route, so if navigation fails the splash
        // stays open.
        val callback = object : CallbackAdapter() {
            override fun onSuccess(result: RouterResult) {
                super.onSuccess(result)
                finish()
            }
        }

        // The login value is nullable, and a null value counts as logged out.
        if (accountService.isLogin().value == true) {
            // If the IM service was not injected, this safe call skips navigation entirely. The
            // lambda receives whether IM login worked, and a failure sends the user to the login
            // page even though the account is logged in.
            mImService?.imLogin(accountService.userId, phone = mAccountService?.account?.value?.phone) {
                if (it) {
                    Router.withApi(AppRouter::class.java)
                        .toTeacherMainView(context = this, callback = callback)
                } else {
                    redirectLogin(callback = callback)
                }
            }
        } else {
            redirectLogin(callback = callback)
        }
    }

    private fun redirectLogin(callback: Callback) {
        Router.withApi(TeacherRouter::class.java)
            .toLoginView(context = this, callback = callback)
    }
}
