/*
 * A full-screen dialog with a transparent window background that edits one line of text and hands
 * the result to a caller-supplied callback. The companion show puts the initial text into the
 * arguments; onViewCreated reads it back, pre-fills the field, focuses it and forces the soft
 * keyboard open. Confirm passes only non-blank text to the listener registered through
 * setOnTextEditor and then dismisses. Cancel, confirm and onPause each hide the keyboard. The
 * listener lives only in a field, not in the arguments bundle.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsDialogInputBinding

class PandaTextEditDialogFragment : DialogFragment() {

    private lateinit var mViewBinding: AssignmentsDialogInputBinding
    /**
     * Assigned in onViewCreated and then shared by the two button handlers and onPause.
     */
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Receives the untrimmed text on confirm; while null, a valid confirm only dismisses.
     */
    private var onTextEditor: ((text: String) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // The window is stretched and its background cleared in onStart because the dialog's
        // window exists by then, so the inflated layout supplies all visible background.
        dialog?.run {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = AssignmentsDialogInputBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        arguments?.run {
            // Pre-fills the field with whatever text show stored, which is empty by default.
            mViewBinding.addTextEditText.setText(getString(EXTRA_INPUT_TEXT))
        }
        mViewBinding.tvCancel.onClick(800L) {
            // Hiding the keyboard before dismissing keeps it from staying open over the host
            // screen.
            mInputMethodManager?.run { hideSoftInputFromWindow(view.windowToken, 0) }
            dismiss()
        }
        mViewBinding.btnConfirm.onClick(800L) {
            mInputMethodManager?.run { hideSoftInputFromWindow(view.windowToken, 0) }
            val text = mViewBinding.addTextEditText.text.toString()
            // The blank check uses the trimmed text, so "   " shows a toast and leaves the dialog
            // open, while "ok  " is passed on with its trailing spaces.
            if (TextUtils.isEmpty(text.trim())) {
                ToastUtils.showShort(R.string.assignments_correct_remark_not_empty)
            } else {
                onTextEditor?.invoke(text)
                dismiss()
            }
        }
        // Focusing the field and then forcing the keyboard open lets the user type without tapping
        // first.
        mViewBinding.addTextEditText.run {
            isFocusable = true
            requestFocus()
            mInputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun onPause() {
        dialog?.run {
            currentFocus?.run {
                // The keyboard is hidden only when an AppCompatEditText holds focus, so pausing
                // with focus anywhere else changes nothing.
                if (this is AppCompatEditText) {
                    mInputMethodManager?.run { hideSoftInputFromWindow(windowToken, 0) }
                }
            }
        }
        super.onPause()
    }

    /**
     * Call this on the instance that show returns; the listener is kept only in this field.
     */
    fun setOnTextEditor(listener: (text: String) -> Unit) {
        onTextEditor = listener
    }

    companion object {
        private val TAG = PandaTextEditDialogFragment::class.java.simpleName

        fun show(activity: FragmentActivity?, inputText: String = ""): PandaTextEditDialogFragment {
            return show(activity, inputText, -1)
        }

        /**
         * Each call builds a new fragment with fresh arguments, so the text is read back in
         * onViewCreated rather than passed through a constructor.
         */
        private fun show(activity: FragmentActivity?, inputText: String, color: Int): PandaTextEditDialogFragment {
            val dialog = PandaTextEditDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_INPUT_TEXT, inputText)
                    putInt(EXTRA_COLOR_CODE, color)
                }
            }
            // With a null activity the fragment is built and returned but never shown.
            activity?.run { dialog.show(supportFragmentManager, TAG) }
            return dialog
        }

        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"
    }
}
