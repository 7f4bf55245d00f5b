/*
 * Shows a teacher's invite earnings and lets them withdraw the money. On load it takes the current
 * user id from the injected account service and asks the view model for the invite profits. A
 * successful result fills the amount, the minimum-withdrawal tip and the account phone, and it
 * attaches the click listeners for the account and apply buttons. The account button routes to the
 * account screen and reads a new phone back from the returned intent. The apply button checks the
 * amount against the minimum on the device, then requests the withdrawal and routes to the success
 * screen.
 */
package com.renvenia.panda.business.teacher.ui.profits

import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.getLastClickTime
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.setLastClickTime
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.model.entity.InviteProfitsEntity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityProfitsInviteBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class TeacherProfitsInviteActivity : BaseActivity<TeacherActivityProfitsInviteBinding>() {

    /**
     * Filled by Component.inject in initUiAndListener. While it is null, neither the data request
     * nor the withdrawal is made, because both go through userId?.let.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    private val mProfitsViewModel by viewModel<ProfitsViewModel>()

    override fun initContentView(): TeacherActivityProfitsInviteBinding = TeacherActivityProfitsInviteBinding.inflate(layoutInflater)

    override fun initUiAndListener(state: Bundle?) {
        // This has to run before loadData or any click reads mAccountService, since it fills the
        // fields marked with ServiceAutowiredAnno.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }
    }

    override fun loadData() {
        // With no service or no user id, nothing is requested and the screen keeps its layout
        // defaults.
        mAccountService?.userId?.let { requestData(it) }
    }

    private fun requestData(id: String) {
        lifecycleScope.launch {
            // Each call adds a new observer tied to this activity's lifecycle. Success and Failure
            // are tested separately, and any other result is ignored.
            mProfitsViewModel.loadInviteProfits(id).observe(this@TeacherProfitsInviteActivity) {
                if (it is ApiResult.Success) {
                    it.value.let { value ->
                        log("loadPoster--ui->success")
                        displayRemoteData(value)
                        // Enabled only after displayRemoteData has attached the apply listener
                        // that holds this load's data.
                        mViewBinding.btnApply.isEnabled = true
                    }
                }
                if (it is ApiResult.Failure) {
                    val throwable = it.throwable
                    toast(throwable.localizedMessage)
                    log("loadPoster--ui->${throwable.localizedMessage}")
                }
            }
        }
    }

    private fun requestTake(id: String) {
        lifecycleScope.launch {
            mProfitsViewModel.takeInviteProfits(id).observe(this@TeacherProfitsInviteActivity) {
                if (it is ApiResult.Success) {
                    it.value.let { value ->
                        log("loadPoster--ui->success")
                        // The activity finishes only when the route to the success screen reports
                        // success. A failed route leaves this screen open.
                        Router.withApi(TeacherRouter::class.java).toProfitsApplySuccessView(this@TeacherProfitsInviteActivity,object :CallbackAdapter(){
                            override fun onSuccess(result: RouterResult) {
                                super.onSuccess(result)
                                finish()
                            }
                        })
                    }
                }
                if (it is ApiResult.Failure) {
                    toast(it.throwable.localizedMessage)
                    log("loadPoster--ui->${it.throwable.localizedMessage}")
                }
            }
        }
    }

    private fun displayRemoteData(data: InviteProfitsEntity) {
        // The click listeners below capture data, so later clicks use the amounts and phone from
        // this load.
        mViewBinding.tvPrice.text = getString(R.string.base_price_int, data.money)
        mViewBinding.tvPriceTip.text = getString(R.string.teacher_profits_draw_total_tip, data.minMoney)
        mViewBinding.btnAccount.leftText = (data.phone)

        val btnAccount = mViewBinding.btnAccount
        btnAccount.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val now = Calendar.getInstance().timeInMillis
            // A Checkable view skips the time check. Otherwise a click 500 ms after the last
            // accepted one is dropped, while one 900 ms after it goes through.
            if (now - btnAccount.getLastClickTime() > 800 || btnAccount is Checkable) {
                btnAccount.setLastClickTime(now)
                Router.withApi(TeacherRouter::class.java).toProfitsAccountView(this, data.phone, object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        // Only a non-null "account_phone" extra replaces the shown account and
                        // re-enables apply. Otherwise both stay as they were.
                        val phone = intent.getStringExtra("account_phone")
                        phone?.let {
                            btnAccount.leftText = (it)
                            mViewBinding.btnApply.isEnabled = true
                        }
                    }
                })
            }
        }
        val btnApply = mViewBinding.btnApply
        btnApply.setOnClickListener {
            val now = Calendar.getInstance().timeInMillis
            if (now - btnApply.getLastClickTime() > 800 || btnApply is Checkable) {
                btnApply.setLastClickTime(now)
                // With money 50 and minMoney 100 the user gets an error toast and no request is
                // sent. With money equal to 100 the withdrawal is requested.
                if (data.money < data.minMoney) {
                    toast(R.string.teacher_profits_draw_error)
                    return@setOnClickListener
                }
                mAccountService?.userId?.let { userId -> requestTake(userId) }
            }
        }
    }

}
