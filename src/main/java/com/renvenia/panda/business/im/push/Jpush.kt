/*
 * Wraps JPush setup in companion functions, so no receiver instance is needed. init requests an
 * upstream push token through JPushUPSManager, logs the callback's return code, turns debug mode
 * off and returns the registration ID read right away. setAlias binds an alias to this device.
 */
package com.renvenia.panda.business.im.push

import android.content.Context
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.JPushMessageReceiver
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.UPSRegisterCallBack
import com.renvenia.panda.base.utils.core.loge

/**
 * description: 极光推送
 */
class Jpush : JPushMessageReceiver() {
    companion object {
        fun init(context: Context): String {
            loge("push init", "push")
            JPushUPSManager.registerToken(context, "YOUR_JPUSH_APP_KEY", null, "", UPSRegisterCallBack { tokenResult ->
                loge("push result code is ${tokenResult.returnCode}", "push")
            })
            JPushInterface.setDebugMode(false)
            return JPushInterface.getRegistrationID(context)
        }

        fun setAlias(context: Context, alias: String?) {
            // Sequence number 0 is passed on every call, so separate alias calls share one
            // sequence value.
            JPushInterface.setAlias(context, 0, alias)
        }
    }
}
