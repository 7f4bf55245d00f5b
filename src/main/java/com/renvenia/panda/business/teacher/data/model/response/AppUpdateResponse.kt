/*
 * Holds the app-update reply parsed by Moshi: update level, update type, notes, download URL,
 * release date, version code and name, client and customer type, and a show flag.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 * The property update_type keeps its snake_case name. The is_show flag arrives as an Int, not a
 * Boolean.
 */
data class AppUpdateResponse (
    // 更新级别
    @Json(name = "update_level")
    val updateLevel: Int,
    // 更新类型
    @Json(name = "update_type")
    val update_type: Int,
    // 更新说明
    @Json(name = "update_content")
    val updateContent: String,
    // 更新地址
    @Json(name = "update_url")
    val updateUrl: String,
    // 更新日期
    @Json(name = "update_date")
    val updateTime: String,
    // 更新版本号
    @Json(name = "version_code")
    val versionCode: Int,
    // 更新版本名称
    @Json(name = "version_name")
    val versionName: String,
    // 客户端类型
    @Json(name = "client_type")
    val clientType: Int,
    // 客户类型
    @Json(name = "customer_type")
    val customerType: Int,
    // 是否显示更新
    @Json(name = "is_show")
    val show: Int
)
