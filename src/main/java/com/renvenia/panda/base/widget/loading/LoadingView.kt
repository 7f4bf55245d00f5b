package com.renvenia.panda.base.widget.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 加载中的旋转菊花
 *
 * Twelve spokes fading from faint to solid; the ring steps one spoke at a time, a full turn per
 * second. It spins only while attached and shown, so a hidden spinner costs no frames.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mSpokeCount = 12

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(153, 153, 153)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    //当前旋转到第几根
    private var mStep = 0

    private var mAnimator: ValueAnimator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics
        ).toInt()
        setMeasuredDimension(
            resolveSize(defaultSize + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(defaultSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val radius = minOf(contentWidth, contentHeight) / 2f
        // A content area of zero or less draws nothing.
        if (radius <= 0f) return
        val centerX = paddingLeft + contentWidth / 2f
        val centerY = paddingTop + contentHeight / 2f
        val degreeStep = 360f / mSpokeCount
        // Stroke scales with size, e.g. a 48 px radius gives 8 px spokes.
        mPaint.strokeWidth = radius / 6f

        canvas.save()
        canvas.rotate(mStep * degreeStep, centerX, centerY)
        for (i in 0 until mSpokeCount) {
            // Spoke i is drawn i steps clockwise from the leading one, so the last is the most
            // solid and leads the turn.
            mPaint.alpha = 255 * (i + 1) / mSpokeCount
            // Spokes run from half the radius to the edge; half the stroke is held back so the
            // round cap stays inside.
            canvas.drawLine(
                centerX, centerY - radius / 2f,
                centerX, centerY - radius + mPaint.strokeWidth / 2f, mPaint
            )
            canvas.rotate(degreeStep, centerX, centerY)
        }
        canvas.restore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateSpin()
    }

    override fun onDetachedFromWindow() {
        // Stopped before super, so no update can invalidate a detached view.
        stopSpin()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also covers hidden ancestors, not only this view's own visibility.
        updateSpin()
    }

    private fun updateSpin() {
        if (isAttachedToWindow && isShown) startSpin() else stopSpin()
    }

    private fun startSpin() {
        // Guards against a second animator when attach and visibility changes both start the spin.
        if (mAnimator != null) return
        // Values 0 to 12 over 1000 ms, with 12 folded to 0 below. That gives steps 0 to 11, about
        // 83 ms each.
        mAnimator = ValueAnimator.ofInt(0, mSpokeCount).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val step = (it.animatedValue as Int) % mSpokeCount
                // Redraws only when the step changes, about 12 times a second rather than every
                // frame.
                if (step != mStep) {
                    mStep = step
                    invalidate()
                }
            }
            start()
        }
    }

    private fun stopSpin() {
        mAnimator?.cancel()
        mAnimator = null
    }
}
