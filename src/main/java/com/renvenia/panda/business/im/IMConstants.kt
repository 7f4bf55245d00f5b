package com.renvenia.panda.business.im

/*********** IM 配置  ***********/
const val SDKAPPID: Int = 1400306785           //AppID

/**
 * Bounds for a room id; the upper bound is Int.MAX_VALUE, so a room id always fits in a positive
 * Int.
 */
const val ROOM_ID_MIN = 1
const val ROOM_ID_MAX = Int.MAX_VALUE

/**
 * 推送
 */
const val HW_PUSH_BUZID = 12140L// 要与控制台上的BussinessID保持一致

const val VIVO_PUSH_BUZID = 12143L// 要与控制台上的BussinessID保持一致

const val OPPO_PUSH_BUZID = 12144L//要与控制台上的BussinessID保持一致
/**
 * These string values are literal placeholders and must be replaced with real credentials before
 * OPPO push can register.
 */
const val OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY"// OPPO 开放平台上申请的 appkey
const val OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET"// OPPO 开放平台上申请的 appSecrete

const val MZ_PUSH_BUZID = 12145L// 魅族推送配置 要与控制台上的BussinessID保持一致
const val MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID"// 魅族推送申请的 appid
const val MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY"// 在魅族开放平台上推送应用对应的 appkey

const val XM_PUSH_BUZID = 12146L// 小米推送配置 要与控制台上的BussinessID保持一致
const val XM_PUSH_APPID = "YOUR_XM_PUSH_APPID"// 小米推送申请的 appid
const val XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY"// 在小米开放平台上推送应用对应的 appkey

const val GOOGLE_FCM_PUSH_BUZID = 12141L // FCM
/**
 * Timeout in milliseconds: 30000L is 30 seconds.
 */
const val TIME_OUT_COUNT = 30000L
