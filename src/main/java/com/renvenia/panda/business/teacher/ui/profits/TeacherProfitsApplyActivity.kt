/*
 * Shows a teacher's available profits and sends a request to take them to a chosen account. The
 * user id from the injected account service drives a profits-info request, and its LiveData result
 * fills the two price fields, the account field and the apply button. The account field's text is
 * shared state: it starts as the phone from the server, can be replaced by the account picker's
 * result, and is read when apply is pressed. A successful request opens the success screen, and
 * this activity finishes once that navigation reports success.
 */
package com.renvenia.panda.business.teacher.ui.profits

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsInfoEntity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityProfitsApplyBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeacherProfitsApplyActivity : BaseActivity<TeacherActivityProfitsApplyBinding>() {

    /**
     * Filled by Component.inject in initUiAndListener and null until then; every use skips its
     * work while this or its userId is null.
     */
    @JvmField
    var mAccountService: AccountService? = null

    private val mProfitsViewModel: ProfitsViewModel by viewModel()

    override fun initContentView(): TeacherActivityProfitsApplyBinding {
        return TeacherActivityProfitsApplyBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // If this has not run by the time loadData reads mAccountService, no profits request is
        // made.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }
        mViewBinding.tvAccount.onClick { button ->
            // Let the user pick an account; the chosen phone is written back into this field
            Router.withApi(TeacherRouter::class.java)
                .toProfitsAccountView(this, null, object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        // A picker result without this extra leaves the field as it was, keeping
                        // the server phone or an earlier choice.
                        intent.getStringExtra("account_phone")?.let {
                            button.leftText = (it)
                        }
                    }
                });
        }
    }

    override fun loadData() {
        super.loadData()
        // Without a user id nothing is requested, so the apply button never gets a click listener.
        mAccountService?.userId?.let {
            requestProfitData(it)
        }
    }

    private fun requestProfitData(userId: String) {
        lifecycleScope.launch {
            // Each call observes a new LiveData with this activity as owner, and results that are
            // neither Success nor Failure are ignored.
            mProfitsViewModel.loadProfitsInfoData(userId).observe(this@TeacherProfitsApplyActivity) { result ->
                if (result is ApiResult.Success) {
                    log("loadPoster--ui->success")
                    displayProfitsInfo(result.value)
                }
                if (result is ApiResult.Failure) {
                    val throwable = result.throwable
                    toast(throwable.localizedMessage)
                    log("loadPoster--ui->${throwable.localizedMessage}")
                }
            }
        }
    }

    private fun requestTakeProfit(userId: String, id: String, phone: String) {
        lifecycleScope.launch {
            // On failure the message is toasted and the user stays on this screen to try again.
            mProfitsViewModel.takeProfits(userId, id, phone).observe(this@TeacherProfitsApplyActivity) { result ->
                if (result is ApiResult.Success) {
                    log("loadPoster--ui->success")
                    redirectPage()
                }
                if (result is ApiResult.Failure) {
                    val throwable = result.throwable
                    toast(throwable.localizedMessage)
                    log("loadPoster--ui->${throwable.localizedMessage}")
                }
            }
        }
    }

    private fun displayProfitsInfo(data: ProfitsInfoEntity) {
        mViewBinding.tvPrice.text = getString(R.string.base_price, data.totalMoney)
        // Both amounts use the same base_price format string, so they are shown in the same
        // currency style.
        mViewBinding.tvApplyTip.text = getString(R.string.base_price, data.money)
        mViewBinding.tvAccount.leftText = (data.phone)
        mViewBinding.btnApply.isEnabled = data.enabled
        // The listener is only set once profits info has loaded, and it captures this data's id.
        mViewBinding.btnApply.onClick {
            mAccountService?.userId?.let { userId ->
                val phone = mViewBinding.tvAccount.leftText;
                // An empty field, for example no phone from the server and none picked, shows an
                // error toast instead of sending a request.
                if (phone.isNullOrEmpty()) {
                    toast(R.string.teacher_login_phone_error)
                } else {
                    requestTakeProfit(userId, data.id, phone)
                }
            }
        }
    }

    private fun redirectPage() {
        Router.withApi(TeacherRouter::class.java)
            .toProfitsApplySuccessView(this, object : CallbackAdapter() {
                // finish runs only when the router reports success, so a failed navigation leaves
                // this screen open.
                override fun onSuccess(result: RouterResult) {
                    super.onSuccess(result)
                    finish()
                }
            })
    }
}
