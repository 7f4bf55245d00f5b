/*
 * Builds a settings-style menu row from TeacherViewMenuBinding, whose views are inflated straight
 * into this ConstraintLayout. The init block reads XML attributes from the teacher_MenuLayout
 * styleable once, to set the icons, texts, colors, sizes, bottom line and arrow. The public
 * properties let code change the line, dot, texts and right icon later, each setter storing its
 * field and then pushing the value to the matching child view. The binding is created before init
 * or any setter runs, because it is the first property declared.
 */
package com.renvenia.panda.business.teacher.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherViewMenuBinding

class AccountMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to this layout, and as the first
     * initializer it exists before the setters and init below touch any child.
     */
    private val mViewBinding: TeacherViewMenuBinding =
        TeacherViewMenuBinding.inflate(LayoutInflater.from(context), this)

    // default show
    var showLine: Boolean = true
        set(value) {
            field = value
            mViewBinding.bottomLine.visibility = if (value) View.VISIBLE else View.GONE
        }

    var showDot: Boolean = true
        set(value) {
            field = value
            mViewBinding.ivRedDot.visibility = if (value) View.VISIBLE else View.GONE
        }

    var leftText: String? = null
        set(value) {
            // The view is made visible even when the value is null, which leaves it showing empty
            // text.
            field = value
            mViewBinding.tvLeftText.text = field
            mViewBinding.tvLeftText.visibility = View.VISIBLE
        }

    init {
        setBackgroundResource(R.drawable.teacher_selector_mine_menu)

        // With no attributes, only the background is set and every child keeps its layout-file
        // state.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.teacher_MenuLayout)

            // Zero marks an absent attribute, so an icon is set and shown only when one was
            // supplied.
            val leftIcon = ta.getResourceId(R.styleable.teacher_MenuLayout_teacherMenuLeftIcon, 0)
            if (leftIcon != 0) {
                mViewBinding.ivLeftIcon.setImageResource(leftIcon)
                mViewBinding.ivLeftIcon.visibility = View.VISIBLE
            }

            val leftText = ta.getString(R.styleable.teacher_MenuLayout_teacherMenuLeftText)
            if (leftText != null) {
                mViewBinding.tvLeftText.text = leftText
                mViewBinding.tvLeftText.visibility = View.VISIBLE
            }

            val rightText = ta.getString(R.styleable.teacher_MenuLayout_teacherMenuRightText)
            if (rightText != null) {
                mViewBinding.tvRightText.text = rightText
                mViewBinding.tvRightText.visibility = View.VISIBLE
            }

            // A color of 0, which is fully transparent, is treated as unset and leaves the
            // layout's color in place.
            val leftTextColor =
                ta.getColor(R.styleable.teacher_MenuLayout_teacherMenuLeftTextColor, 0)
            if (leftTextColor != 0) {
                mViewBinding.tvLeftText.setTextColor(leftTextColor)
            }

            val rightTextColor =
                ta.getColor(R.styleable.teacher_MenuLayout_teacherMenuRightTextColor, 0)
            if (rightTextColor != 0) {
                mViewBinding.tvRightText.setTextColor(rightTextColor)
            }

            val rightIcon = ta.getResourceId(R.styleable.teacher_MenuLayout_teacherMenuRightIcon, 0)
            if (rightIcon != 0) {
                mViewBinding.ivRightIcon.setImageResource(rightIcon)
                mViewBinding.ivRightIcon.visibility = View.VISIBLE
            }

            // getDimension already converts sp or dp to pixels, so the size is applied in px to
            // avoid scaling it twice.
            val rightTextSize =
                ta.getDimension(R.styleable.teacher_MenuLayout_teacherMenuRightTextSize, 0f)
            if (rightTextSize != 0f) {
                mViewBinding.tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
            }

            val leftTextSize =
                ta.getDimension(R.styleable.teacher_MenuLayout_teacherMenuLeftTextSize, 0f)
            if (leftTextSize != 0f) {
                mViewBinding.tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
            }

            // These locals shadow the showLine property and set the views directly, so the
            // property stays true whatever the attribute says; the arrow has no property at all.
            val showLine =
                ta.getBoolean(R.styleable.teacher_MenuLayout_teacherMenuLine, true)  // Default show
            val showArrow =
                ta.getBoolean(R.styleable.teacher_MenuLayout_teacherMenuArrow, true)   // Default show

            mViewBinding.bottomLine.visibility = if (showLine) View.VISIBLE else View.GONE
            mViewBinding.ivArrow.visibility = if (showArrow) View.VISIBLE else View.GONE

            // recycle hands the array back for reuse, so it must come after the last read.
            ta.recycle()
        }
    }

    /**
     * Gives callers the right icon view itself, for example to attach their own listeners.
     */
    fun getRightView() = mViewBinding.ivRightIcon

    var rightText: String? = null
        set(value) {
            field = value
            mViewBinding.tvRightText.text = field
            mViewBinding.tvRightText.visibility = View.VISIBLE
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            mViewBinding.ivRightIcon.setImageDrawable(field)
            mViewBinding.ivRightIcon.visibility = View.VISIBLE
        }
}
