/*
 * Shifts a TextView's left compound drawable and its text to the right together, by translating
 * the canvas before the normal draw. The shift comes from the measured text, the drawable width
 * and the padding, so it is worked out again on every draw.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // 获取drawableLeft并测量其尺寸
        val drawables = compoundDrawables
        val drawableLeft = drawables[0] // 0表示左侧的drawable

        // With a 300 px view, 100 px of text, a 40 px drawable and 10 px padding, the total is 150
        // px and the shift is 50 px. Content wider than the view gives a negative shift, and with
        // no left drawable nothing moves.
        if (drawableLeft != null) {
            // 获取文本宽度和drawableLeft的宽度
            val textWidth = paint.measureText(text.toString())
            val drawableWidth = drawableLeft.intrinsicWidth
            val drawablePadding = compoundDrawablePadding

            // 计算总共要占用的宽度
            val totalWidth = textWidth + drawableWidth + drawablePadding

            // 计算平移的像素数：剩余宽度的三分之一
            val translateX = (width - totalWidth) / 3

            // 将画布平移, 仅水平方向，y方向保持不变
            canvas.translate(translateX, 0f)
        }

        // 调用原有的onDraw()实现
        super.onDraw(canvas)
    }
}
