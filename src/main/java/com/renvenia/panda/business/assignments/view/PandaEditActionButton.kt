/*
 * A vertical compound view that inflates an icon, a text label and a divider line from a layout
 * resource and sets them up from XML attributes. Construction inflates the layout and, when
 * attributes are supplied, hands them to initView. Outside edit mode, initView binds the three
 * child views and then reads the icon, the text and the line flag from the AssignmentsActionView
 * styleable. Each property setter pushes its value straight into its child view, so the setters
 * work only after initView has bound those views.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.renvenia.panda.business.assignments.R

class PandaEditActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var mIvAction: AppCompatImageView
    private lateinit var mTvAction: AppCompatTextView
    private lateinit var mLineView: View

    /**
     * A null value leaves the label's current text and visibility as they are; a non-null value
     * also makes the label visible.
     */
    var mActionText: CharSequence? = null
        set(value) {
            field = value
            if (value == null) return
            mTvAction.text = value
            mTvAction.visibility = VISIBLE
        }
    /**
     * Set only from initView; the setter shows the drawable resource id on the icon at once.
     */
    private var mActionRes: Int = 0
        set(@DrawableRes value) {
            field = value
            mIvAction.setImageResource(value)
        }
    /**
     * Switching off uses INVISIBLE rather than GONE, so the line keeps its space in the layout.
     */
    var mShowLine: Boolean = false
        set(value) {
            field = value
            mLineView.visibility = if (value) VISIBLE else INVISIBLE
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
            .inflate(R.layout.assignments_layout_button_action, this, true)
        if (attrs != null) initView(attrs)
    }

    private fun initView(attrs: AttributeSet) {
        // In the layout editor preview the method returns before binding children or reading
        // attributes.
        if (isInEditMode) return
        mIvAction = findViewById(R.id.ivAction)
        mLineView = findViewById(R.id.line)
        mTvAction = findViewById(R.id.tvActionName)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AssignmentsActionView)
        // Falls back to assignments_ic_correct when aav_action is not given.
        mActionRes = typedArray.getResourceId(
            R.styleable.AssignmentsActionView_aav_action,
            R.drawable.assignments_ic_correct
        )
        mActionText = typedArray.getString(R.styleable.AssignmentsActionView_aav_text)
        mShowLine = typedArray.getBoolean(R.styleable.AssignmentsActionView_aav_check, false)
        typedArray.recycle()
    }

    /**
     * Turns only the icon, by the given angle in degrees; the label and the line stay as they are.
     */
    fun rotationAction(rotation: Float) {
        mIvAction.rotation = rotation
    }
}
