/*
 * Verification-code input row made of a code text field and a send-code view. Each edit reports
 * through stateCallback whether exactly four characters are entered. Tapping the send-code view
 * asks stateCallback.onPhoneVerification first, and only on true does it focus the field and call
 * onCodeViewClick. The host then drives the send-code view with startCountDown, enableAuthCodeView
 * and disableAuthCodeView, and reads the entry with getAuthCode.
 */
package com.renvenia.panda.business.teacher.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherViewCodeBinding

/**
 * 验证码布局
 */
class AccountCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: TeacherViewCodeBinding =
        TeacherViewCodeBinding.inflate(LayoutInflater.from(context), this)

    private var editHasFocus = false

    interface EditFocusChangeCallback {
        fun onFocusChange(change: Boolean)
    }

    private var mEtFocusChangeCallback: EditFocusChangeCallback? = null

    interface CodeViewStateCallback {
        fun onInputCodeChange(change: Boolean)

        /**
         * 获取验证码逻辑判断
         * @return true 允许输入
         */
        fun onPhoneVerification(): Boolean
        fun onCodeViewClick()
    }

    var stateCallback: CodeViewStateCallback? = null

    init {
        //设置背景色
        setBackgroundResource(R.drawable.teacher_shape_corners_18_f7f7f7)
        with(mViewBinding.etMessageCode) {
            //设置输入光标不可点击
            isClickable = false
            // The registered focus callback is told before editHasFocus is updated.
            setOnFocusChangeListener { _, hasFocus ->
                mEtFocusChangeCallback?.onFocusChange(hasFocus)
                editHasFocus = hasFocus
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Reports true only for a length of exactly 4: "123" and "12345" both report
                // false, while "1234" reports true. It fires on every edit, so the host sees each
                // change of state.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { edit ->
                        stateCallback?.onInputCodeChange(edit.length == 4)
                    }
                }

            })
        }

        with(mViewBinding.tvSendCode) {
            onClick(800) {
                // With no stateCallback set, the result falls back to false, so the tap does
                // nothing.
                val isPhoneValid = stateCallback?.onPhoneVerification()
                    ?: false
                if (isPhoneValid) {
                    requestInputFocus()
                    stateCallback?.onCodeViewClick()
                }
            }
        }
    }

    /**
     * 倒计时
     */
    fun startCountDown() {
        mViewBinding.tvSendCode.start()
    }

    /**
     * 进入可编辑状态
     */
    fun enableAuthCodeView() {
        mViewBinding.tvSendCode.enableCodeView()
        with(mViewBinding.etMessageCode) {
            // Moves the cursor to the end of any text already entered; with empty text it lands at
            // 0.
            text?.let { text -> setSelection(text.length) }
        }
    }

    fun showSoftInput() {
        KeyboardUtils.showSoftInput(mViewBinding.etMessageCode)
    }

    /**
     * 进入不可点击状态
     */
    fun disableAuthCodeView() {
        mViewBinding.tvSendCode.disableCodeView()
    }


    /**
     * 获取验证码
     */
    fun getAuthCode(): String {
        // Returns an empty string when nothing is entered; no length check is done here.
        return mViewBinding.etMessageCode.text.toString()
    }

    /**
     * 设置输入光标
     */
    internal fun requestInputFocus() {
        val etCode = mViewBinding.etMessageCode
        etCode.requestFocus()
        // The cursor goes after the existing text, for example at position 3 when "123" is
        // entered.
        etCode.setSelection(etCode.text.toString().length)
    }
}
