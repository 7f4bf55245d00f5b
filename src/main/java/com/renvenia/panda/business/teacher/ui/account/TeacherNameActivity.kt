/*
 * Lets the user rename the signed-in account. The toolbar's complete button starts disabled, and a
 * text watcher enables it only for valid name lengths. The field is then prefilled with the
 * current name. Tapping complete sends an edit request with the account id through
 * AccountViewModel and observes the result. Success passes the returned value to
 * AccountService.accountLogin, shows a toast and closes the screen; failure shows the error and
 * stays open.
 */
package com.renvenia.panda.business.teacher.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.request.EditAccountRequest
import com.renvenia.panda.business.teacher.data.request.EditType
import com.renvenia.panda.business.teacher.databinding.TeacherActivityAccountEditNameBinding
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeacherNameActivity: BaseActivity<TeacherActivityAccountEditNameBinding>() {
    private val mAccountViewModel by viewModel<AccountViewModel>()
    /**
     * Exposed as a plain Java field; it stays null until Component.inject fills it, so every use
     * goes through a safe call.
     */
    @JvmField
    var mAccountService: AccountService? = null

    override fun initContentView(): TeacherActivityAccountEditNameBinding {
        return TeacherActivityAccountEditNameBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Must run before the account service is read below, including by the click handler and
        // the prefill.
        Component.inject(this)

        mViewBinding.baseToolbar.run {
            setRightTitleTxt(getString(R.string.base_complete))
            setRightTextDrawable(R.drawable.teacher_selector_complete)
            getRightText().isEnabled = false

            setRightTextClick {
                // If there is no service or no loaded account, the tap does nothing.
                mAccountService?.account?.value?.let { account ->
                    requestEditAccountName(mViewBinding.etName.text.toString(), account.id)
                }
            }
            setLeftBtnClick { finish() }
        }

        mViewBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Checks the field's current text rather than s, and a null length counts as out of
            // range.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Confirm is only allowed for names of 1 to 10 characters
                    mViewBinding.baseToolbar.getRightText().isEnabled = (1..10).contains(mViewBinding.etName.text?.length)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Runs after the watcher is attached, so the prefilled name also sets the button state;
        // for example, a 4-character name enables it at once.
        mAccountService?.account?.value?.let {
            mViewBinding.etName.setText(it.name)
        }
    }

    private fun requestEditAccountName(name: String, userId: String) {
        lifecycleScope.launch {
            // EditType.NAME.field marks the value as the name edit.
            val requestBody = EditAccountRequest(EditType.NAME.field, name)
            // Observed with this activity as the lifecycle owner; each tap registers a new
            // observer.
            mAccountViewModel.editAccount(requestBody, userId).observe(this@TeacherNameActivity, {
                when (it) {
                    is ApiResult.Success -> {
                        val id = it.value
                        // The success value is passed to accountLogin as an id before the screen
                        // closes.
                        mAccountService?.accountLogin(id)
                        toast(getString(R.string.teacher_edit_success))
                        finish()
                        log("账号--id->$id")
                    }
                    is ApiResult.Failure -> {
                        val throwable = it.throwable
                        toastTip(throwable.localizedMessage)
                        log("账号--ui->${throwable.localizedMessage}")
                    }
                }
            })
        }
    }
}
