package com.renvenia.panda.base.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 更新
 *
 */
@Parcelize
data class AppUpdateEntity(
        val level: AppUpdateLevel,
        val content: String,
        val apkPath:String,
        val versionCode:Int,
        val versionName:String,
        val isShow:Boolean
) : Parcelable
