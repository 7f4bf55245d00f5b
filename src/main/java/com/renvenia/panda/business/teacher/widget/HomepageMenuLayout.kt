/*
 * Builds a homepage menu row from TeacherViewHomepageMenuBinding, inflated into this
 * ConstraintLayout. It reuses the teacher_MenuLayout styleable but reads only the left icon, the
 * right icon and the left text. Unlike the account row, it sets no background and offers no
 * properties, so its only runtime hook is setEditClick, which routes taps on the right icon to the
 * caller's block through the onClick helper.
 */
package com.renvenia.panda.business.teacher.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherViewHomepageMenuBinding

class HomepageMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: TeacherViewHomepageMenuBinding =
        TeacherViewHomepageMenuBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Without attributes, every child keeps the state it has in its layout file.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.teacher_MenuLayout)

            // A resource id of 0 means the attribute was not given, so the icon stays as laid out.
            val leftIcon = ta.getResourceId(R.styleable.teacher_MenuLayout_teacherMenuLeftIcon, 0)
            if (leftIcon != 0) {
                mViewBinding.ivLeftIcon.setImageResource(leftIcon)
                mViewBinding.ivLeftIcon.visibility = View.VISIBLE
            }

            val rightIcon = ta.getResourceId(R.styleable.teacher_MenuLayout_teacherMenuRightIcon, 0)
            if (rightIcon != 0) {
                mViewBinding.ivRightIcon.setImageResource(rightIcon)
                mViewBinding.ivRightIcon.visibility = View.VISIBLE
            }

            val leftText = ta.getString(R.styleable.teacher_MenuLayout_teacherMenuLeftText)
            if (leftText != null) {
                mViewBinding.tvLeftText.text = leftText
                mViewBinding.tvLeftText.visibility = View.VISIBLE
            }

            ta.recycle()
        }
    }

    // Debounced click: repeated taps within 800 ms are ignored
    fun setEditClick(block: () -> Unit) {
        // Only the right icon gets the handler, so taps elsewhere on the row are not wired here.
        mViewBinding.ivRightIcon.onClick(800L) {
            block()
        }

    }
}
