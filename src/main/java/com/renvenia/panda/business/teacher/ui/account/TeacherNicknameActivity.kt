/*
 * Lets a teacher edit their account nickname. The toolbar's complete button is enabled only while
 * the text field holds 1 to 10 characters, and tapping it sends an edit request through the
 * account view model. The field is prefilled from the account service, which Component.inject
 * fills in first during setup. On success the service gets the returned id and the screen closes;
 * on failure the error message is shown and the screen stays open.
 */
package com.renvenia.panda.business.teacher.ui.account

import com.renvenia.panda.base.utils.core.logd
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
import com.renvenia.panda.business.teacher.databinding.TeacherActivityAccountEditNicknameBinding
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeacherNicknameActivity
    : BaseActivity<TeacherActivityAccountEditNicknameBinding>() {

    // Stays null unless injection fills it; while null, the prefill is skipped, an empty user id
    // is sent and accountLogin is not called.
    @JvmField
    var mAccountService: AccountService? = null

    private val mAccountViewModel: AccountViewModel by viewModel()

    override fun initContentView(): TeacherActivityAccountEditNicknameBinding
            = TeacherActivityAccountEditNicknameBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        mViewBinding.baseToolbar.apply {
            setRightTitleTxt(getString(R.string.base_complete))
            setRightTextDrawable(R.drawable.teacher_selector_complete)
            // Starts disabled; the setText at the end of setup runs the text watcher, which
            // enables the button if the stored nickname fits the length rule.
            getRightText().isEnabled = false
            setRightTextClick {
                val nickname = mViewBinding.etNickname.text.toString()
                // With no account loaded, the request still goes out, with an empty string as the
                // user id.
                val userId = mAccountService?.account?.value?.id ?: ""
                requestEditAccountNickname(nickname, userId)
            }
            setLeftBtnClick {
                finish()
            }
        }

        mViewBinding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Nickname must be 1 to 10 characters long
                    val length = mViewBinding.etNickname.text?.length
                    // For example, a 10-character name enables the button, while 11 characters or
                    // an emptied field (length 0) disable it.
                    mViewBinding.baseToolbar.getRightText().isEnabled = length != null && length in 1..10
                }
            }
        })

        mAccountService?.account?.let {
            mViewBinding.etNickname.setText(it.value?.nickname)
        }
    }

    private fun requestEditAccountNickname(nickname: String, userId: String) {
        lifecycleScope.launch {
            val request = EditAccountRequest(
                EditType.NICKNAME.field,
                nickname
            )
            // Each tap attaches a new observer tied to this activity's lifecycle; results that are
            // neither Success nor Failure are ignored.
            mAccountViewModel.editAccount(request, userId)
                .observe(this@TeacherNicknameActivity) { result ->
                    if (result is ApiResult.Success) {
                        val id = result.value
                        // The returned id is passed back to the service so other screens
                        // observing it see the new nickname.
                        mAccountService?.accountLogin(id)
                        toast(getString(R.string.teacher_edit_success))
                        finish()
                        "账号--ui->$id".logd()
                    }
                    if (result is ApiResult.Failure) {
                        val error = result.throwable
                        // The screen stays open so the user can correct the name and tap complete
                        // again.
                        toastTip(error.localizedMessage)
                        "账号--ui->${error.localizedMessage}".logd()
                    }
                }
        }
    }
}
