package com.renvenia.panda.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * 带百分比数字的进度条（用于应用升级下载）
 *
 * Draws the reached bar, then the percentage text right after it, then the unreached bar to the
 * right edge; e.g. progress 30 of max 100 shows "30%" about a third of the way along.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 最大进度，必须大于0；小于当前进度时当前进度随之截断
     */
    var max: Int = 100
        set(value) {
            // Values of 0 or less are ignored, so the divisions by max in onDraw never see zero.
            if (value > 0) {
                field = value
                // Goes through the progress setter, which clamps and redraws.
                if (progress > value) progress = value
                invalidate()
            }
        }

    /**
     * 当前进度，取值范围 0..max
     */
    var progress: Int = 0
        set(value) {
            // Clamped against the max at the time of the call, e.g. with max 100, progress 150 is
            // stored as 100 and stays 100 when max later becomes 200.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val mReachedColor = Color.rgb(66, 145, 241)
    private val mUnreachedColor = Color.rgb(204, 204, 204)

    private val mReachedBarHeight = dp2px(1.5f)
    private val mUnreachedBarHeight = dp2px(1f)
    private val mTextOffset = dp2px(3f)

    private val mReachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = mReachedColor }
    private val mUnreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = mUnreachedColor }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = mReachedColor
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = (mTextPaint.descent() - mTextPaint.ascent()).toInt()
        // The height fits the taller of the text and either bar.
        val contentHeight = maxOf(textHeight, mReachedBarHeight.toInt(), mUnreachedBarHeight.toInt())
        val width = resolveSize(suggestedMinimumWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer percent of max, e.g. progress 45 of max 200 shows "22%".
        val text = "${progress * 100 / max}%"
        val textWidth = mTextPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f

        // The text and its two gaps take their room first; the bar lengths share the rest.
        val barLength = (right - left - textWidth - mTextOffset * 2).coerceAtLeast(0f)
        // Float maths: with barLength 200, progress 30 of 100 ends the reached bar 60 px after
        // left.
        val reachedEnd = left + barLength * progress / max
        if (progress > 0) {
            canvas.drawRect(
                left, centerY - mReachedBarHeight / 2,
                reachedEnd, centerY + mReachedBarHeight / 2, mReachedPaint
            )
        }

        // At 0 no reached bar is drawn, so the text starts at the left edge without a leading gap.
        val textStart = if (progress > 0) reachedEnd + mTextOffset else left
        // ascent is negative, so this centres the text's glyph box on centerY.
        val baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2
        canvas.drawText(text, textStart, baseline, mTextPaint)

        val unreachedStart = textStart + textWidth + mTextOffset
        // When the text already reaches the right edge, no unreached bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(
                unreachedStart, centerY - mUnreachedBarHeight / 2,
                right, centerY + mUnreachedBarHeight / 2, mUnreachedPaint
            )
        }
    }

    private fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
