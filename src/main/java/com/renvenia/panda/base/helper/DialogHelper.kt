/*
 * Builds and shows the app's Material Dialogs pop-ups: confirmations, single- and multi-choice
 * lists, and bottom sheets of full text. Each helper creates a fresh MaterialDialog, sets a
 * message or items, wires buttons to caller lambdas and calls show() last, so no state is kept
 * between calls. Most helpers cast the given Context to LifecycleOwner to tie the dialog to that
 * screen. Most also tint the positive button through the positiveButtonColor extension at the end
 * of the file, which they register before show().
 */
package com.renvenia.panda.base.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.renvenia.panda.base.R

/**
 * Stateless singleton; every call builds and shows a new dialog.
 */
object DialogHelper {

    /**
     * 权限设置提示
     */
    fun displaySettingDialog() {
        // There is no Context parameter: the dialog attaches to whatever activity ActivityUtils
        // reports as on top, so call this while an activity is in the foreground.
        val topActivity = ActivityUtils.getTopActivity()
        val mDialog = MaterialDialog(topActivity)
        mDialog.message(R.string.base_permission_tip)
        // Opens this app's system details page, where the user can grant denied permissions, then
        // closes the dialog.
        mDialog.positiveButton(R.string.base_next) { dialogInterface ->
            PermissionUtils.launchAppDetailsSettings()
            dialogInterface.cancel()
        }
        mDialog.negativeButton(R.string.base_cancel) { dialogInterface ->
            dialogInterface.cancel()
        }
        mDialog.positiveButtonColor(R.color.panda_config_color_theme)
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        mDialog.cancelable(false)
        mDialog.show()
    }

    /**
     * 清除缓存
     */
    fun displayClearCacheDialog(context: Context, dialogCallback: (MaterialDialog) -> Unit) {
        val mDialog = MaterialDialog(context)
        mDialog.message(R.string.base_cache_tip)
        mDialog.cornerRadius(8f)
        // The caller's lambda runs on confirm and receives the dialog; the clearing itself is left
        // to it.
        mDialog.positiveButton(R.string.base_confirm, click = dialogCallback)
        mDialog.negativeButton(R.string.base_cancel, click = {
            it.cancel()
        })
        mDialog.positiveButtonColor(R.color.panda_config_color_theme)
        // Throws ClassCastException unless context is a LifecycleOwner such as an
        // AppCompatActivity; binding it lets the library dismiss the dialog when that owner is
        // destroyed.
        mDialog.lifecycleOwner(context as LifecycleOwner)
        mDialog.show()
    }


    /**
     *拨打电话
     */
    fun displayCallPhoneDialog(context: Context, phone: String) {
        val mDialog = MaterialDialog(context)
        mDialog.message(text = phone)
        mDialog.cornerRadius(8f)
        // ACTION_DIAL only opens the dialer with the number filled in, e.g. phone 123456 becomes
        // tel:123456; the user still places the call, so no call permission is needed.
        mDialog.positiveButton(text = "拨打", click = {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            context.startActivity(intent)

        })
        // No click handler is given, so the library's default auto-dismiss closes the dialog.
        mDialog.negativeButton(text = "取消")
        mDialog.positiveButtonColor(R.color.panda_config_color_theme)
        mDialog.lifecycleOwner(context as LifecycleOwner)
        mDialog.show()
    }

    /**
     * 选择性别
     */
    fun displayGenderDialog(
        context: Context,
        callback: (gender: String, code: String) -> Unit
    ) {
        val mDialog = MaterialDialog(context)
        mDialog.cornerRadius(8f)
        // The first callback argument is the position as a string and the second is the item text,
        // e.g. tapping the second entry of base_account_gender passes "1" and that entry's text.
        mDialog
            .listItems(res = R.array.base_account_gender, selection = { _, index, string ->
                callback(index.toString(), string.toString())
                mDialog.dismiss()
            })
        mDialog.lifecycleOwner(context as LifecycleOwner)
        mDialog.show()
    }

    /**
     * 选择科目
     */
    fun displaySubjectDialog(
        context: Context,
        subject: List<String>,
        callback: (position: Int, subject: String) -> Unit
    ) {
        val mDialog = MaterialDialog(context)
        mDialog.cornerRadius(8f)
        // Passes the zero-based position and text of the tapped subject, then dismisses the dialog
        // explicitly.
        mDialog.listItems(items = subject, selection = { _, index, text ->
            callback.invoke(index, text.toString())
            mDialog.dismiss()
        })
        mDialog.lifecycleOwner(context as LifecycleOwner)
        mDialog.show()

    }

    /**
     * 选择年级
     */
    fun displayGradeDialog(
        context: Context,
        grade: List<String>,
        callback: (array: IntArray) -> Unit
    ) {
        val mDialog = MaterialDialog(context)
        mDialog.cornerRadius(8f)
        // With a multi-choice list the library reports the selection only when the positive button
        // is pressed. The button added below is therefore what triggers the callback.
        mDialog.listItemsMultiChoice(
            items = grade,
            selection = { _, indices, _ ->
                callback.invoke(indices)
                mDialog.dismiss()
            })
        // The callback receives the checked positions in list order, e.g. checking the first and
        // third grades yields [0, 2].
        mDialog.positiveButton(R.string.base_confirm)
        mDialog.lifecycleOwner(context as LifecycleOwner)
        mDialog.show()
    }


    /**
     * 显示完整的作业备注内容
     */
    fun displayAssignmentsRemarkText(context: Context, remark: String) {
        // BottomSheet with WRAP_CONTENT sizes the sheet to the remark text; no buttons are added.
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.message(text = remark)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }

    /**
     * 完成作业提示框
     */
    fun showCompleteAssignmentsDialog(
        context: Context,
        messageRes: Int,
        dialogCallback: (MaterialDialog) -> Unit
    ) {
        // Unlike most helpers, this one sets no lifecycle owner, so any Context works, and
        // cancelable(false) leaves the buttons as the only way out.
        val dialog = MaterialDialog(context)
        dialog.message(res = messageRes)
        dialog.positiveButton(res = R.string.base_confirm, click = dialogCallback)
        dialog.negativeButton(res = R.string.base_cancel, click = {
            it.cancel()
        })
        dialog.cancelable(false)
        dialog.positiveButtonColor(R.color.panda_config_color_theme)
        dialog.show()
    }

    /**
     * 语音播放方式
     */
    fun showVoiceModeDialog(context: Context, res: Int, type: (position: Int) -> Unit) {
        val dialog = MaterialDialog(context)
        // res must be a string-array resource; the tapped position goes to type, e.g. the first
        // entry passes 0.
        dialog.listItems(res = res, selection = { _, index, _ ->
            type.invoke(index)
            dialog.dismiss()
        })
        dialog.cornerRadius(8f)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }

    /**
     * 删除录音
     */
    fun displayDeleteVoiceDialog(context: Context, messageRes: Int, delete: (Boolean) -> Unit) {
        val dialog = MaterialDialog(context)
        dialog.message(res = messageRes)
        // Delete reports true and the dialog closes by auto-dismiss, while cancel reports false
        // before closing, so each button press yields exactly one result.
        dialog.positiveButton(res = R.string.base_delete, click = {
            delete.invoke(true)
        })

        dialog.negativeButton(res = R.string.base_cancel, click = {
            delete.invoke(false)
            dialog.cancel()
        })
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * 语音确认提示框
     */
    fun showVoiceConfirmDialog(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        positiveRes: Int,
        negativeRes: Int,
        dialogCallback: (MaterialDialog) -> Unit
    ) {
        val dialog = MaterialDialog(context)
        dialog.title(res = titleRes)
        dialog.message(res = messageRes)
        // Here the positive button only cancels and the caller's lambda is tied to the negative
        // button, so callers pick positiveRes and negativeRes to match that split.
        dialog.positiveButton(res = positiveRes, click = {
            it.cancel()
        })
        dialog.negativeButton(res = negativeRes, click = dialogCallback)
        // literalDp gives the same 8dp radius that the other helpers pass positionally.
        dialog.cornerRadius(literalDp = 8f)
        dialog.positiveButtonColor(R.color.panda_config_color_theme)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }

    /**
     * 驳回原因
     */
    fun showReturnReasonDialog(
        context: Context,
        data: List<String>,
        selection: ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)?
    ) {
        val dialog = MaterialDialog(context)
        dialog.cornerRadius(8f)
        // selection is passed straight through and may be null, in which case tapping an item runs
        // no caller code.
        dialog.listItems(items = data, selection = selection)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }

    /**
     * 是否撤消作业
     */
    fun showCancelAssignmentsDialog(
        context: Context,
        titleRes: Int,
        dialogCallback: (dialog: MaterialDialog) -> Unit
    ) {
        val dialog = MaterialDialog(context)
        dialog.message(res = titleRes)
        dialog.cornerRadius(8f)
        // Confirm hands the dialog to the caller; cancel just closes it.
        dialog.positiveButton(res = R.string.base_confirm, click = dialogCallback)
        dialog.negativeButton(res = R.string.base_cancel, click = {
            it.cancel()
        })
        dialog.positiveButtonColor(R.color.panda_config_color_theme)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }

    /**
     * 升级提示框
     */
    fun showUpdateAppDialog(
        context: Context, message: String,
        dialogCallback: (dialog: MaterialDialog) -> Unit
    ) {
        val dialog = MaterialDialog(context)
        dialog.message(text = message)
        dialog.cornerRadius(8f)
        // The message is plain text supplied at runtime; the update itself is left to the
        // callback.
        dialog.positiveButton(res = R.string.base_update, click = dialogCallback)
        dialog.negativeButton(res = R.string.base_cancel, click = {
            it.cancel()
        })
        dialog.positiveButtonColor(R.color.panda_config_color_theme)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }

    /**
     * 显示完整的作业内容
     */
    fun showAssignmentsTextDialog(context: Context, message: String) {
        // Uses the same wrap-content bottom sheet as displayAssignmentsRemarkText, here for the
        // full assignment text.
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.message(text = message)
        dialog.lifecycleOwner(context as LifecycleOwner)
        dialog.show()
    }
}

/**
 * Resolves the color resource at once against the dialog's context, so an unknown id throws here;
 * the text color is applied in an onShow listener, once the action buttons exist. Returns the
 * dialog for chaining.
 */
fun MaterialDialog.positiveButtonColor(@ColorRes colorRes: Int): MaterialDialog {
    val color = ContextCompat.getColor(this.context, colorRes)
    this.onShow { getActionButton(WhichButton.POSITIVE).setTextColor(color) }
    return this
}
