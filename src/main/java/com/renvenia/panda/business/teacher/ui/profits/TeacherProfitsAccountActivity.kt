/*
 * Lets the user enter an 11-digit phone number, check it and submit it as an account edit, then
 * returns the number to the caller. The screen starts from mPhone. A text watcher keeps the clear
 * icon and the confirm button in step with the input, and confirm runs handlePhone and then
 * requestEditAccount. requestEditAccount observes the view model's result: on success it logs in
 * with the returned id and finishes with RESULT_OK, and on failure it shows the error and stays
 * open.
 */
package com.renvenia.panda.business.teacher.ui.profits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.request.EditAccountRequest
import com.renvenia.panda.business.teacher.data.request.EditType
import com.renvenia.panda.business.teacher.databinding.TeacherActivityProfitsAccountBinding
import com.renvenia.panda.business.teacher.ui.account.AccountViewModel
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeacherProfitsAccountActivity :
    BaseActivity<TeacherActivityProfitsAccountBinding>() {

    companion object {
        /**
         * The exact length the input must reach; both the confirm button state and handlePhone
         * compare against it.
         */
        private const val PHONE_MAX_LENGTH = 11
    }

    @JvmField
    var mAccountService: AccountService? = null

    @JvmField
    var mPhone: String? = null

    private val mAccountViewModel: AccountViewModel by viewModel()

    override fun initContentView(): TeacherActivityProfitsAccountBinding {
        return TeacherActivityProfitsAccountBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Runs before mPhone and mAccountService are read below.
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        displayClear(mPhone)
        mViewBinding.etPhone.setText(mPhone)
        // Elvis binds tighter than ==, so a null mPhone gives 0 == 11 and a disabled button, while
        // a prefilled number of length 11 enables it.
        handleButton(mPhone?.length ?: 0 == PHONE_MAX_LENGTH)

        mViewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Re-evaluated on every edit, including setText(null) from the clear icon, which hides
            // the icon and disables the button.
            override fun afterTextChanged(s: Editable?) {
                displayClear(s.toString())
                handleButton(s?.length ?: 0 == PHONE_MAX_LENGTH)
            }
        })

        mViewBinding.ivClear.onClick(800L) {
            mViewBinding.etPhone.setText(null)
        }

        mViewBinding.btnConfirm.onClick(800L) {
            mViewBinding.etPhone.text?.toString()?.let { handlePhone(it) }
        }
    }

    private fun displayClear(s: String?) {
        mViewBinding.ivClear.isVisible = (s?.length ?: 0) > 0
    }

    private fun handleButton(enabled: Boolean) {
        mViewBinding.btnConfirm.isEnabled = enabled
    }

    internal fun handlePhone(s: String) {
        // Input of any other length is ignored with no message, though the button is normally
        // disabled in that case anyway.
        if (s.length == PHONE_MAX_LENGTH) {
            if (!RegexUtils.isMobileExact(s)) {
                toastTip(R.string.teacher_login_phone_error)
                return
            }
            // With no user id available, no request is sent and nothing is shown.
            mAccountService?.userId?.let { userId ->
                requestEditAccount(
                    EditType.PHONE,
                    s,
                    userId
                )
            }
        }
    }

    private fun requestEditAccount(
        editType: EditType,
        value: String,
        userId: String
    ) {
        lifecycleScope.launch {
            val request = EditAccountRequest(
                editType.field,
                value
            )
            mAccountViewModel.editAccount(request, userId).observe(this@TeacherProfitsAccountActivity) { result ->
                if (result is ApiResult.Success) {
                    // On success the returned value is used as the account id and passed to
                    // accountLogin before the activity closes.
                    val id = result.value
                    mAccountService?.accountLogin(id)
                    toast(getString(R.string.teacher_edit_success))
                    log("账号--ui->${id}")
                    val intent = Intent()
                    // The caller receives the submitted number, not the id, under "account_phone".
                    intent.putExtra(
                        "account_phone",
                        value
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // On failure the screen stays open, so the user can correct the number and submit
                // again.
                if (result is ApiResult.Failure) {
                    val error = result.throwable
                    toastTip(error.localizedMessage)
                    log("账号--ui->${error.localizedMessage}")
                }
            }
        }
    }

}
