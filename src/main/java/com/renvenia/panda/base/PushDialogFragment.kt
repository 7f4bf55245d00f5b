/*
 * Dialog the user can't cancel, which prompts them to open this app's system settings page. The
 * view binding lives from onCreateView until onDestroyView. onViewCreated wires the close and
 * confirm buttons and fills the description with coloured text on two lines.
 */
package com.renvenia.panda.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.renvenia.panda.base.databinding.BaseDialogPushBinding

class PushDialogFragment : DialogFragment() {
    private var mViewBinding: BaseDialogPushBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, using the project's transparent dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.Panda_Dialog_Transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = BaseDialogPushBinding.inflate(inflater)
        return mViewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key and outside taps don't close it, so it closes through its buttons.
        isCancelable = false

        mViewBinding?.ivClose?.onClick {
            dismiss()
        }

        // Grey text on two lines, and the second line ends in a phrase in orange.
        SpanUtils.with(mViewBinding?.tvDesc)
                .append("查看作业状态")
                .setForegroundColor(Color.parseColor("#636363"))
                .appendLine()
                .append("获取").setForegroundColor(Color.parseColor("#636363"))
                .append("更多福利").setForegroundColor(Color.parseColor("#FD9F1B"))
                .create()

        mViewBinding?.btnConfirm?.onClick {
            // Dismisses first, then opens the system app-details settings screen for this app.
            dismiss()
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view hierarchy is gone while the fragment instance may outlive it.
        mViewBinding = null
    }

}
