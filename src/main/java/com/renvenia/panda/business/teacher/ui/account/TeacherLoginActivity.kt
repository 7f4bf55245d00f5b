/*
 * Drives a teacher login screen that signs in with a phone number and an SMS code. Typing exactly
 * 11 characters unlocks the code widget. Tapping the widget checks the number, requests a code
 * through the view model and starts the widget's countdown on success. Pressing login disables the
 * button, then logs in through the view model and then into IM. Only after both succeed is the
 * account recorded and the teacher main screen opened, and this screen finishes once that routing
 * succeeds.
 */
package com.renvenia.panda.business.teacher.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AppRouter
import com.renvenia.panda.base.component.ImService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.utils.core.appendClickSpan
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherActivityLoginBinding
import com.renvenia.panda.business.teacher.widget.AccountCodeLayout
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 教师登录
 */
class TeacherLoginActivity : BaseActivity<TeacherActivityLoginBinding>() {

    override fun initContentView(): TeacherActivityLoginBinding {
        return TeacherActivityLoginBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * This is only a character count. The exact mobile-number format is checked separately in
         * onPhoneVerification.
         */
        private const val PHONE_MAX_LENGTH = 11
    }

    val mAccountViewModel: AccountViewModel by viewModel()

    /**
     * Nullable, so the ?. calls below skip the call entirely when nothing was injected.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    @JvmField
    @ServiceAutowiredAnno
    var mImService: ImService? = null

    override fun initUiAndListener(bundle: Bundle?) {
        // Must run before anything else so both autowired services are set before any callback can
        // use them.
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick {
            //默认关闭该页面
            finish()
        }

        initProtocolText()

        //EditText的监听处理部分
        mViewBinding.etPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit. For example, 10 digits keeps the code view disabled, the 11th
            // digit enables it, and deleting one disables it again.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mViewBinding.layoutCode.apply {
                        if (it.length == PHONE_MAX_LENGTH) {
                            enableAuthCodeView()
                        } else {
                            disableAuthCodeView()
                        }
                    }
                }
            }
        })

        //验证码过程的回调处理
        mViewBinding.layoutCode.apply {
            // Starts disabled because the phone field begins empty.
            disableAuthCodeView()

            stateCallback = (object : AccountCodeLayout.CodeViewStateCallback {
                override fun onCodeViewClick() {
                    mViewBinding.etPhone.text?.let {
                        //请求手机验证码
                        requestPhoneCode(it.toString())
                    }
                }

                // Returns whether the text is an exact mobile number and shows a toast when it is
                // not. The soft keyboard is shown either way.
                override fun onPhoneVerification(): Boolean {
                    val isMobile = RegexUtils.isMobileExact(mViewBinding.etPhone.text)
                    if (!isMobile) {
                        toastTip(R.string.teacher_login_phone_error)
                    }
                    mViewBinding.layoutCode.showSoftInput()
                    return isMobile
                }

                /*验证码是否有输入内容*/
                override fun onInputCodeChange(change: Boolean) {
                    // Both conditions must hold. A code typed while the phone has only 10
                    // characters keeps the button disabled.
                    mViewBinding.btnLogin.isEnabled =
                        change && mViewBinding.etPhone.text?.length == PHONE_MAX_LENGTH
                }
            })
        }

        // The button is disabled at once so a second tap cannot start another login while one is
        // pending. The backend failure and IM failure paths below re-enable it.
        mViewBinding.btnLogin.onClick(800) {
            //执行登陆逻辑
            it.isEnabled = false
            requestAccountLogin(
                mViewBinding.etPhone.text.toString(),
                mViewBinding.layoutCode.getAuthCode()
            )
        }

    }

    private fun initProtocolText() {
        val linkColor = ColorUtils.getColor(R.color.base_amber_a200_alpha_100)
        mViewBinding.tvProtocol.run {
            text = getString(R.string.teacher_login_protocol)

            // Appends two clickable spans after the prefix text. Each one opens its own URL in a
            // web view through TeacherRouter.
            appendClickSpan(getString(R.string.teacher_protocol), linkColor) {
                Router.withApi(TeacherRouter::class.java)
                    .toWebView(this@TeacherLoginActivity, getString(R.string.teacher_url_protocol_user))
            }

            appendClickSpan(getString(R.string.teacher_protocol_privacy), linkColor) {
                Router.withApi(TeacherRouter::class.java)
                    .toWebView(this@TeacherLoginActivity, getString(R.string.teacher_url_protocol_privacy))
            }
        }
    }

    /**
     * 请求获取手机验证码
     */
    private fun requestPhoneCode(phone: String) {
        lifecycleScope.launch {
            // The result arrives as LiveData observed with the activity as lifecycle owner. The
            // countdown starts only on Success, while Failure shows the throwable's message
            // instead.
            mAccountViewModel.getCode(phone).observe(this@TeacherLoginActivity) {
                if (it is ApiResult.Success) {
                    val value = it.value
                    mViewBinding.layoutCode.startCountDown()
                    log("获取手机验证码--ui->" + value)
                }
                if (it is ApiResult.Failure) {
                    val throwable = it.throwable
                    toastTip(throwable.localizedMessage)
                    log("获取手机验证码--ui->" + throwable.localizedMessage)
                }
            }
        }

    }

    /**
     * 请求账号登录
     */
    fun requestAccountLogin(phone: String, code: String) {
        lifecycleScope.launch {
            // Same pattern as requestPhoneCode: Success continues to the IM login, and Failure
            // ends the attempt.
            mAccountViewModel.accountLogin(phone, code).observe(this@TeacherLoginActivity) {
                if (it is ApiResult.Success) {
                    val value = it.value
                    log("登录--ui->" + value)

                    //请求IM账户登录
                    mImService?.imLogin(value, phone) { isLogin ->
                        log("IM 登录 $isLogin")
                        // The account is handed to mAccountService only after both the backend and
                        // IM logins have succeeded.
                        if (isLogin) {
                            //登录成功后
                            mAccountService?.accountLogin(value)

                            Router.withApi(AppRouter::class.java).toTeacherMainView(
                                this@TeacherLoginActivity,
                                object : CallbackAdapter() {
                                    // RESULT_OK and finish wait for successful routing, so the
                                    // caller only sees success once the main screen has opened.
                                    override fun onSuccess(result: RouterResult) {
                                        super.onSuccess(result)
                                        setResult(RESULT_OK)
                                        finish()
                                    }
                                })
                        } else {
                            // An IM failure re-enables the button for a retry, but shows no toast.
                            mViewBinding.btnLogin.isEnabled = true
                        }
                    }
                }
                if (it is ApiResult.Failure) {
                    val throwable = it.throwable
                    // A backend failure re-enables the button and shows the error message.
                    mViewBinding.btnLogin.isEnabled = true
                    toastTip(throwable.localizedMessage)
                    log("登录--ui->" + throwable?.localizedMessage)
                }
            }
        }
    }
}
