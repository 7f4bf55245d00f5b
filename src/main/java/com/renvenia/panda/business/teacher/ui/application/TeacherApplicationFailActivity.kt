/*
 * Shows why a teacher application was rejected. loadData asks ApplicationViewModel for the fail
 * reason of the current user and observes the ApiResult it returns. On success, the reason is
 * shown and the resend button is enabled; pressing it finishes with RESULT_OK so the caller can
 * restart the application. On failure, only a toast appears, and the button keeps whatever state
 * the layout gave it.
 */
package com.renvenia.panda.business.teacher.ui.application

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.databinding.TeacherActivityApplicationFailBinding
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeacherApplicationFailActivity :
    BaseActivity<TeacherActivityApplicationFailBinding>() {


    /**
     * Public field filled by Component.inject. While it or its userId is null, loadData makes no
     * request.
     */
    @JvmField
    var mAccountService: AccountService? = null

    private val mApplicationViewModel by viewModel<ApplicationViewModel>()

    override fun initContentView(): TeacherActivityApplicationFailBinding {
        return TeacherActivityApplicationFailBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(bundle: Bundle?) {
        // Injection runs here so that mAccountService is available when loadData reads it.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

    }

    override fun loadData() {
        super.loadData()
        //获取 授权id
        mAccountService?.userId?.let {
            lifecycleScope.launch {
                mApplicationViewModel.getTeacherFailReason(it).observe(this@TeacherApplicationFailActivity, Observer {
                    when(it){
                        is ApiResult.Success<String?>->{
                            val data = it.value
                            mViewBinding.btnResend.apply {
                                // The resend action becomes usable only once a reason has loaded,
                                // and its click reports RESULT_OK before closing.
                                isEnabled = true
                                onClick(800) {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                            mViewBinding.tvReason.text = data

                            log("ui-success>")
                        }
                        is ApiResult.Failure->{
                            val error = it.throwable
                            toastTip(error.localizedMessage)
                            log("ui->${error.localizedMessage}")
                        }
                    }
                })

            }
        }
    }
}
