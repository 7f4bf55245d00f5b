package com.renvenia.panda.base.utils.core

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 隐藏View（GONE，不占位）
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 批量隐藏View（GONE）
 */
fun gone(vararg views: View) {
    // With no views it does nothing.
    views.forEach { it.gone() }
}

/**
 * 批量显示View（VISIBLE）
 */
fun visible(vararg views: View) {
    views.forEach { it.visibility = View.VISIBLE }
}

/**
 * 在TextView末尾追加一段可点击的彩色文字
 *
 * Each call appends after the current text, so several calls give several links in call order.
 * The link movement method is switched on here, and the tap highlight is made transparent.
 */
fun TextView.appendClickSpan(text: String, @ColorInt color: Int, onClick: () -> Unit) {
    val span = SpannableString(text)
    span.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            // super is not called, so the default link colour and underline are never applied.
            ds.isUnderlineText = false
        }
    }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // append keeps the existing text and any spans already in it.
    append(span)
    // Without LinkMovementMethod, taps on a ClickableSpan do nothing.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
