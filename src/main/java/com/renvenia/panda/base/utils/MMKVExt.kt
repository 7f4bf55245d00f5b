package com.renvenia.panda.base.utils

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV字符串属性委托，如 `private var mToken by mmkv.string("account_token", "")`
 *
 * Every read and write goes straight to the store, so two delegates on the same key of the same
 * store always agree. A missing key reads as default.
 */
fun MMKV.string(key: String, default: String): ReadWriteProperty<Any?, String> =
    object : ReadWriteProperty<Any?, String> {
        // The delegate holds no copy, so a write through any other path is seen on the next read.
        override fun getValue(thisRef: Any?, property: KProperty<*>): String =
            decodeString(key, default) ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            encode(key, value)
        }
    }

/**
 * 可空的MMKV字符串属性委托：未保存过时读到null，写入null即清除该key
 */
fun MMKV.string(key: String): ReadWriteProperty<Any?, String?> =
    object : ReadWriteProperty<Any?, String?> {
        // Returns null when the key was never saved.
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
            decodeString(key, null)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            encode(key, value)
        }
    }
