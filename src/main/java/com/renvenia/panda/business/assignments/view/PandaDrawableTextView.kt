package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose compound drawables can be given an explicit size in code, instead of the
 * drawable's intrinsic size that android:drawableLeft and the like use.
 */
class PandaDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 设置指定位置的drawable并指定宽高（像素）
     *
     * Only the drawable at [position] is replaced; the other three are kept. A null [drawable]
     * removes the one at that position.
     *
     * @param position 0 left, 1 top, 2 right, 3 bottom; any other value throws
     * IllegalArgumentException.
     */
    fun setDrawable(position: Int, drawable: Drawable?, width: Int, height: Int) {
        require(position in 0..3) { "position must be 0 (left) to 3 (bottom), was $position" }
        // setCompoundDrawables draws each drawable at its own bounds, so width and height become
        // its drawn size in pixels, e.g. 48 by 48.
        drawable?.setBounds(0, 0, width, height)
        // compoundDrawables is ordered left, top, right, bottom, the same as position.
        val drawables = compoundDrawables
        drawables[position] = drawable
        // Not the WithIntrinsicBounds variant, which would overwrite the bounds set above.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
