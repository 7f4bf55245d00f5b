package com.renvenia.panda.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * 圆角容器：背景和子View都裁剪成圆角
 *
 * The clip is applied in draw(), so a capture made with view.draw(canvas) (the invite poster)
 * gets the same rounded corners as the screen.
 */
class RoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 圆角半径（px），默认 8dp
     */
    var radius: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
    )
        set(value) {
            field = value
            // Before layout, width and height are 0; onSizeChanged rebuilds the path once the size
            // is known.
            updateClipPath(width, height)
            invalidate()
        }

    private val mClipPath = Path()
    private val mClipRect = RectF()

    init {
        // Without this a layout with no background skips draw() and only dispatchDraw runs.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipPath(w, h)
    }

    private fun updateClipPath(w: Int, h: Int) {
        mClipPath.reset()
        mClipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        mClipPath.addRoundRect(mClipRect, radius, radius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // No clip without a radius or a size, because a path built at size 0 would hide
        // everything.
        if (radius <= 0f || width == 0 || height == 0) {
            super.draw(canvas)
            return
        }
        val count = canvas.save()
        // The clip covers background, children and foreground, since all are drawn inside
        // super.draw.
        canvas.clipPath(mClipPath)
        super.draw(canvas)
        // Restores to the saved count, so saves left by super.draw cannot keep the clip in place.
        canvas.restoreToCount(count)
    }
}
