package com.renvenia.panda.base.utils.core

import android.util.Log
import com.renvenia.panda.base.utils.AndroidKTX

/**
 * 日志输出，开关和默认tag由AndroidKTX配置；AndroidKTX.isDebug为false时什么也不打印。
 *
 * msgTag names the topic of a line (e.g. "api", "im") and tag the logcat tag, which defaults to
 * msgTag; when the two differ the line is written under tag and starts with "[msgTag] ".
 */
fun logd(msg: Any?, msgTag: String = AndroidKTX.defaultLogTag, tag: String = msgTag) =
    printLog(Log.DEBUG, msg, msgTag, tag)

/**
 * Called as loge(msg, "api") it logs under "api"; a third argument moves it under another logcat
 * tag.
 */
fun loge(msg: Any?, msgTag: String = AndroidKTX.defaultLogTag, tag: String = msgTag) =
    printLog(Log.ERROR, msg, msgTag, tag)

fun logi(msg: Any?, msgTag: String = AndroidKTX.defaultLogTag, tag: String = msgTag) =
    printLog(Log.INFO, msg, msgTag, tag)

/**
 * 字符串直接打印，如 "message".logd("api")
 */
fun String.logd(tag: String = AndroidKTX.defaultLogTag) = printLog(Log.DEBUG, this, tag, tag)

/**
 * The receiver form uses tag as both topic and logcat tag, so no prefix is added.
 */
fun String.loge(tag: String = AndroidKTX.defaultLogTag) = printLog(Log.ERROR, this, tag, tag)

private fun printLog(priority: Int, msg: Any?, msgTag: String, tag: String) {
    // Checked before building the text, so msg.toString() is never called while logging is off.
    if (!AndroidKTX.isDebug) return
    // e.g. msgTag "api" with tag "Panda" logs "[api] hello" under Panda; equal tags give plain
    // "hello".
    val text = if (msgTag == tag) msg.toString() else "[$msgTag] $msg"
    Log.println(priority, tag, text)
}
