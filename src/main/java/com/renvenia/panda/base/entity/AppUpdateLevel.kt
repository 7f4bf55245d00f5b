package com.renvenia.panda.base.entity

/**
 * Update urgency; IGNORE lets the user skip, FORCE allows no skipping.
 */
enum class AppUpdateLevel {

    IGNORE,//可以忽略

    REMIND,//仅提醒

    FORCE//强制更新
}
