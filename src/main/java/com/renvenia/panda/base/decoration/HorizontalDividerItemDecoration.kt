package com.renvenia.panda.base.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 竖直列表的水平分割线
 *
 * A divider of the given size goes below every item but the last; showFirstDivider adds one above
 * the first item and showLastDivider one below the last. A transparent colour gives plain gaps.
 */
class HorizontalDividerItemDecoration private constructor(
    @ColorInt color: Int,
    private val mSize: Int,
    private val mShowFirstDivider: Boolean,
    private val mShowLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed or not yet bound has no adapter position. It gets no offset and, in
        // onDraw, no divider.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val top = if (position == 0 && mShowFirstDivider) mSize else 0
        val bottom = if (hasDividerBelow(position, state.itemCount)) mSize else 0
        outRect.set(0, top, 0, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets are still applied, so a zero alpha colour leaves empty gaps without any drawing.
        if (mSize <= 0 || Color.alpha(mPaint.color) == 0) {
            return
        }
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (position == 0 && mShowFirstDivider) {
                // translationY is included so the divider moves with an item during its animation.
                val bottom = child.top - params.topMargin + child.translationY
                c.drawRect(left, bottom - mSize, right, bottom, mPaint)
            }
            if (hasDividerBelow(position, state.itemCount)) {
                val top = child.bottom + params.bottomMargin + child.translationY
                c.drawRect(left, top, right, top + mSize, mPaint)
            }
        }
    }

    /**
     * Uses the adapter count from state, not the visible child count. With 5 items, positions 0 to
     * 3 get a divider; position 4 gets one only with showLastDivider.
     */
    private fun hasDividerBelow(position: Int, itemCount: Int): Boolean =
        position < itemCount - 1 || mShowLastDivider

    /**
     * Every option is optional; build() without calls gives a light grey line below all items but
     * the last.
     */
    class Builder(context: Context) {
        @ColorInt
        private var mColor: Int = Color.LTGRAY
        // 默认 1dp
        private var mSize: Int = maxOf(1, context.resources.displayMetrics.density.toInt())
        private var mShowFirstDivider = false
        private var mShowLastDivider = false

        fun color(@ColorInt color: Int): Builder = apply { mColor = color }

        /**
         * 分割线高度（px）
         */
        fun size(size: Int): Builder = apply { mSize = size }

        fun showFirstDivider(): Builder = apply { mShowFirstDivider = true }

        fun showLastDivider(): Builder = apply { mShowLastDivider = true }

        fun build(): HorizontalDividerItemDecoration =
            HorizontalDividerItemDecoration(mColor, mSize, mShowFirstDivider, mShowLastDivider)
    }
}
