/*
 * Initializes process-wide libraries at startup and acts as MMKV's error and log handler. onCreate
 * sets up AndroidKTX, the Umeng analytics and social-share configuration, vector drawable support
 * and MMKV. It registers this object with MMKV only after MMKV.initialize has run. MMKV then calls
 * back here on file corruption, for log output and when another process changes a store.
 */
package com.renvenia.panda.base

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.renvenia.panda.base.utils.AndroidKTX
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.base.utils.core.logd
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVContentChangeNotification
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

/**
 * Description: BaseApplication
 */
open class BaseApplication : Application(), MMKVHandler, MMKVContentChangeNotification {
    override fun onCreate() {
        super.onCreate()
        AndroidKTX.init(this, false) //init AndroidKTX
        UMConfigure.init(
            this, "YOUR_UMENG_APP_KEY", "teacher",
            UMConfigure.DEVICE_TYPE_PHONE, null
        )
        UMConfigure.setLogEnabled(true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //设置QQ平台的appid和appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        //设置微信平台的appid和appkey
        PlatformConfig.setWeixin(
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET"
        )
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Returns the MMKV root directory, which is logged for debugging.
        val rootDir = MMKV.initialize(this)
        "mmkv root dir: $rootDir".logd()
        MMKV.registerHandler(this)
        MMKV.registerContentChangeNotify(this)
    }

    override fun onMMKVCRCCheckFail(mmapID: String): MMKVRecoverStrategic {
        // On a CRC mismatch, MMKV is told to recover what it can rather than discard the store's
        // data; a file length error below gets the same answer.
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun onMMKVFileLengthError(mmapID: String): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun mmkvLog(
        level: MMKVLogLevel,
        file: String,
        line: Int,
        func: String,
        message: String
    ) {
        "<$file:$line::$func> $message".loge("MMKV")
    }

    override fun wantLogRedirecting(): Boolean {
        return true
    }

    override fun onContentChangedByOuterProcess(mmapID: String) {
        "other process has changed content of : $mmapID".loge("MMKV")
    }
}
