/*
 * Adds a debounced click listener to any View and stores each view's last accepted click time in a
 * view tag.
 */
package com.renvenia.panda.base

import android.view.View
import android.widget.Checkable
import java.util.Calendar

inline var <T : View> T.lastClickTime: Long
    get() = (getTag(R.id.view_last_click_time) as? Long) ?: 0L
    set(value) = setTag(R.id.view_last_click_time, value)

// 防止重复点击：两次点击间隔需大于time毫秒，Checkable的View不受限制
inline fun <T : View> T.onClick(time: Long = 800L, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTime = Calendar.getInstance().timeInMillis
        // With the default 800 ms, clicks at 1000 and 1500 ms run only the first, and a click at
        // 1900 ms passes because 900 > 800. Checkable views always pass.
        if (currentTime - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTime
            block(this)
        }
    }
}
