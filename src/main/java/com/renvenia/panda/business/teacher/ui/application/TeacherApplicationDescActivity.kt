/*
 * Shows the teacher application description as a web page and turns the apply button into the next
 * step for the teacher status fetched for the current user. initUiAndListener injects the account
 * service, builds the AgentWeb view and loads the description address. loadData then asks
 * ApplicationViewModel for the status and passes each successful value to displayButton.
 * displayButton sets the button's text and click action for that status: the action either updates
 * the stored account, opens the failure page, or opens the edit page through redirectEditPage. The
 * web view's pause, resume and destroy follow the activity's own lifecycle callbacks.
 */
package com.renvenia.panda.business.teacher.ui.application

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.BuildConfig
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.renvenia.panda.business.teacher.data.model.entity.TeacherStatusEntity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityApplicationDescBinding
import com.just.agentweb.AgentWeb
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * 申请详情页面
 * */
class TeacherApplicationDescActivity : BaseActivity<TeacherActivityApplicationDescBinding>() {

    /**
     * Set by Component.inject in initUiAndListener; while it is null, loadData requests nothing
     * and the success click only finishes the page.
     */
    @JvmField
    var mAccountService: AccountService? = null

    /**
     * Created in initUiAndListener; the lifecycle overrides below use it without a check, so it
     * must exist before they run.
     */
    private lateinit var mAgentWeb: AgentWeb

    /**
     * Resolved from Koin on first use, which here is only the success click in displayButton.
     */
    private val mAccountDao: AccountDao by KoinJavaComponent.inject(AccountDao::class.java)

    private val mApplicationViewModel by viewModel<ApplicationViewModel>()

    override fun initContentView(): TeacherActivityApplicationDescBinding =
        TeacherActivityApplicationDescBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Injection runs first so that mAccountService is set before any later code reads it.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }
        // -1 is MATCH_PARENT for both sizes, so the web view fills container; the address is
        // teacher_url_desc formatted with H5_SERVER_URL.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBinding.container, FrameLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(
                getString(
                    R.string.teacher_url_desc,
                    BuildConfig.H5_SERVER_URL
                )
            )
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun loadData() {
        super.loadData()
        // Without a user id no status is requested, and the apply button keeps the state the
        // layout gives it.
        mAccountService?.userId?.let { id ->
            lifecycleScope.launch {
                mApplicationViewModel.getTeacherStatus(id).observe(this@TeacherApplicationDescActivity) {
                    if (it is ApiResult.Success) {
                        // A success whose value is null leaves the button unchanged.
                        it.value?.let(::displayButton)
                        log("获取老师状态--ui-success>")
                    }
                    // A failure only shows the throwable's localized message as a toast; the
                    // button is left as it was.
                    if (it is ApiResult.Failure) {
                        toastTip(it.throwable.localizedMessage)
                        log("获取老师状态--ui->${it.throwable.localizedMessage}")
                    }
                }
            }
        }

    }

    /**
     * SUCCESS, FAIL and NOT each enable the button with their own text and click action, while
     * ONGOING only changes the text and adds no click action.
     */
    private fun displayButton(status: TeacherStatusEntity) {
        when (status) {
            TeacherStatusEntity.SUCCESS -> {
                mViewBinding.btnApply.apply {
                    isEnabled = true
                    text = getString(R.string.teacher_application_success)
                    this.onClick {
                        // Marks the current account as a teacher (teacherStatus = 1), saves it
                        // through the DAO and logs in again with its id; with no account value the
                        // click just finishes the page.
                        mAccountService?.account?.value?.apply {
                            teacherStatus = 1
                            mAccountDao?.accountUpdate(this)
                            mAccountService?.accountLogin(this.id)
                        }
                        finish()
                    }
                }
            }
            TeacherStatusEntity.ONGOING -> {
                mViewBinding.btnApply.text = getString(R.string.teacher_application_ongoing)
            }
            TeacherStatusEntity.FAIL -> {
                mViewBinding.btnApply.apply {
                    isEnabled = true
                    text = getString(R.string.teacher_application_fail_tip)
                    this.onClick {
                        // The failure page opens first; only when that navigation succeeds does
                        // the edit page open with lastFail = true, and a routing error is just
                        // logged.
                        Router.withApi(TeacherRouter::class.java)
                            .toApplicationFailView(
                                this@TeacherApplicationDescActivity, object : CallbackAdapter() {
                                    override fun onSuccess(result: RouterResult) {
                                        super.onSuccess(result)
                                        redirectEditPage(true)
                                        Log.d(
                                            "Interceptor",
                                            " TeacherInterceptor 跳转至老师申请成功 成功"
                                        )
                                    }

                                    override fun onError(errorResult: RouterErrorResult) {
                                        super.onError(errorResult)
                                        Log.d(
                                            "Interceptor",
                                            " TeacherInterceptor 跳转至老师申请成功 失败 ${errorResult.error.message}"
                                        )
                                    }
                                })
                    }
                }
            }
            TeacherStatusEntity.NOT -> {
                mViewBinding.btnApply.apply {
                    isEnabled = true
                    text = getString(R.string.teacher_application_apply)
                    this.onClick {
                        // A first application opens the edit page with lastFail = false.
                        redirectEditPage(false)
                    }
                }
            }
        }

    }


    private fun redirectEditPage(lastFail:Boolean){
        Router.withApi(TeacherRouter::class.java)
            .toApplicationEditView(
                this,
                lastFail,
                object : CallbackAdapter() {
                    override fun onSuccess(result: RouterResult) {
                        super.onSuccess(result)
                        // After a successful jump the caller receives RESULT_OK and this page
                        // closes; on a routing error the page stays open and the error is only
                        // logged.
                        setResult(Activity.RESULT_OK)
                        finish()
                        Log.d(
                            "Interceptor",
                            " TeacherInterceptor 跳转至老师申请成功 成功"
                        )
                    }

                    override fun onError(errorResult: RouterErrorResult) {
                        super.onError(errorResult)
                        Log.d(
                            "Interceptor",
                            " TeacherInterceptor 跳转至老师申请成功 失败 ${errorResult.error.message}"
                        )
                    }
                })
    }

    /**
     * Each lifecycle call is passed to the web view before the superclass handles it.
     */
    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }


    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

}
