/*
 * Lets a teacher edit one text field of their homepage and save it to the account. The injected
 * integer mEditType is mapped once to an EditType, which sets both the toolbar title and the field
 * named in the request, and loadData fills the input with mEditData. Tapping the toolbar's right
 * text sends the input through AccountViewModel. On success the returned account goes to
 * accountLogin and the activity finishes with RESULT_OK, the original integer type and the new
 * text. On failure a tip is shown and the screen stays open.
 */
package com.renvenia.panda.business.teacher.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.request.EditAccountRequest
import com.renvenia.panda.business.teacher.data.request.EditType
import com.renvenia.panda.business.teacher.databinding.TeacherActivityHomepageEditBinding
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class TeacherHomepageEditActivity : BaseActivity<TeacherActivityHomepageEditBinding>() {

    @JvmField
    var mAccountService: AccountService? = null

    @JvmField
    var mEditData: String? = null

    @JvmField
    var mEditType: Int? = null

    private val mAccountViewModel: AccountViewModel by viewModel()


    override fun initContentView() = TeacherActivityHomepageEditBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Runs before handleType reads mEditType below and before any click can use
        // mAccountService.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }
        // Computed once and captured by the click lambda, so both title and request use this
        // mapping.
        val editType = handleType(mEditType)

        mViewBinding.baseToolbar.setRightTextClick {
            // A null text sends nothing, while an empty string is still submitted.
            mViewBinding.etData.text?.toString()?.let { text ->
                requestEditAccount(editType, text, mAccountService?.userId)
            }
        }

        mViewBinding.baseToolbar.setTitleText(handleTitle(editType))
    }

    override fun loadData() {
        super.loadData()
        mViewBinding.etData.setText(mEditData)
    }

    private fun handleTitle(editType: EditType): String {
        return when (editType) {
            EditType.TEACHER_NUMBER -> getString(R.string.teacher_homepage_number)
            EditType.TEACHER_PROFILE -> getString(R.string.teacher_homepage_profile)
            EditType.TEACHER_EXPERIENCE -> getString(R.string.teacher_homepage_experience)
            EditType.TEACHER_CHARACTERISTIC -> getString(R.string.teacher_homepage_characteristic)
            else -> ""
        }
    }


    /**
     * Null or unknown values fall back to TEACHER_NUMBER. For example, a null mEditType yields the
     * number title and field.
     */
    private fun handleType(editType: Int?): EditType {
        return when (editType) {
            TeacherHomepageActivity.TEACHER_NUMBER -> EditType.TEACHER_NUMBER
            TeacherHomepageActivity.TEACHER_PROFILE -> EditType.TEACHER_PROFILE
            TeacherHomepageActivity.TEACHER_EXPERIENCE -> EditType.TEACHER_EXPERIENCE
            TeacherHomepageActivity.TEACHER_CHARACTERISTIC -> EditType.TEACHER_CHARACTERISTIC
            else -> {
                EditType.TEACHER_NUMBER
            }
        }
    }

    /**
     * 账号信息
     */
    private fun requestEditAccount(editType: EditType, value: String, userId: String?) {
        lifecycleScope.launch {
            // A null userId is sent as an empty string. The result is observed with this activity
            // as lifecycle owner.
            mAccountViewModel.editAccount(EditAccountRequest(editType.field, value), userId.orEmpty()).observe(this@TeacherHomepageEditActivity) {
                if (it is ApiResult.Success) {
                    val data = it.value
                    mAccountService?.accountLogin(data)

                    toast(getString(R.string.teacher_edit_success))
                    log("账号--ui->$data")
                    val intent = Intent().apply {
                        // Returns the raw integer rather than the EditType, so the caller can
                        // compare it with TeacherHomepageActivity's constants. The cast selects
                        // the Serializable overload for the nullable Int.
                        putExtra("homepage_edit", mEditType as Serializable?)
                        putExtra("homepage_edit_data", value)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // Failure leaves the entered text in place so the user can retry.
                if (it is ApiResult.Failure) {
                    val throwable = it.throwable
                    toastTip(throwable.localizedMessage)
                    log("账号--ui->${throwable.localizedMessage}")
                }
            }
        }
    }


}
