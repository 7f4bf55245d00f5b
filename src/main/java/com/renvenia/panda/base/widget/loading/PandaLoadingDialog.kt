/*
 * Shows a transparent-themed loading dialog whose window is sized to 85% of the screen width and
 * then filled with an inflated loading layout. The layout is inflated during construction, so the
 * message can be set any time after the dialog is created.
 */
package com.renvenia.panda.base.widget.loading

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.renvenia.panda.base.R
import com.renvenia.panda.base.databinding.BaseDialogLoadingBinding

class PandaLoadingDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.Panda_Dialog_Transparent
) : Dialog(context, theme) {


    private var mViewBinding: BaseDialogLoadingBinding? = null

    init {
        initDialog()
    }

    private fun initDialog(){
        window?.let {

            // Width example: on a 1080 px wide screen, 1080 * 0.85 = 918 px; setDimAmount below
            // runs afterwards, so the window ends with a 0.2 dim.
            it.attributes = it.attributes?.apply {
                width= (ScreenUtils.getScreenWidth() * 0.85f).toInt()
                type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                alpha = 1.0f
                dimAmount = 0.0f
            }
            it.setDimAmount(0.2f)
            it.setWindowAnimations(android.R.style.Animation_Dialog)

            val binding = BaseDialogLoadingBinding.inflate(it.layoutInflater)
            it.setContentView(binding.root)
            mViewBinding = binding
        }
    }

    fun setMessage(message: String) {
        // Does nothing when the window was null at construction, because no binding was ever
        // stored.
        mViewBinding?.tvLoadingMessage?.text = message
    }
}
