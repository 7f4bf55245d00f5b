package com.renvenia.panda.base

import android.view.View

/**
 * Function forms of the lastClickTime property in Ext.kt, reading and writing the same
 * R.id.view_last_click_time tag. They live in this file because the property's own JVM accessors
 * already take the names getLastClickTime/setLastClickTime in ExtKt.
 */
fun View.getLastClickTime(): Long = lastClickTime

/**
 * Writes the same view tag, so the next onClick measures its interval from this time.
 */
fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}
