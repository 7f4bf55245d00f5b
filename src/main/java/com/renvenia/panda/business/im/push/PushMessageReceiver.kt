/*
 * Handles JPush broadcasts. onReceive dispatches on the intent action and mostly just logs
 * registration, message, notification and connection events. Only a tapped notification goes
 * further: openNotification parses the extras JSON and reads its params string as PushData. For
 * assignment-type pushes, redirectToAssignment then routes from the top activity to an assignments
 * screen chosen by status.
 */
package com.renvenia.panda.business.im.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.im.model.ExtraData
import com.renvenia.panda.business.im.model.PushData
import com.xiaojinzi.component.impl.Router
import org.json.JSONObject

/**
 * 自定义 JPush 消息接收器
 */

class PushMessageReceiver : BroadcastReceiver() {

    private var context: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        try {
            // Any broadcast without extras is dropped here, before its action is even checked.
            val bundle = intent.extras ?: return
            if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
                loge("push ACTION_REGISTRATION_ID", "push")
                val regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
                loge("接收到推送下来的自定义消息 " + bundle.getString(JPushInterface.EXTRA_MESSAGE), "push")
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
                loge("接收到推送下来的通知 " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), "push")
                loge("接收到推送下来的消息 " + bundle.getString(JPushInterface.EXTRA_MESSAGE), "push")
                loge("接收到推送下来的消息 " + bundle.getString(JPushInterface.EXTRA_EXTRA), "push")
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
                loge("用户点击打开了通知 ", "push")
                openNotification(bundle)

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE == intent.action) {
                // Reads false when the flag is absent.
                val connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false)
                loge(intent.action + " connected state change to " + connected, "push")
            } else {
                loge("Unhandled intent - " + intent.action, "push")
            }
        } catch (e: Exception) {
        }

    }

    private fun openNotification(bundle: Bundle) {
        // Stops when the notification has no extras string, so the JSON parse below never sees
        // null.
        bundle.getString(JPushInterface.EXTRA_EXTRA) ?: return
        try {
            loge("推送打开" + bundle.getString(JPushInterface.EXTRA_EXTRA), "push")
            val jsonObject = JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA))
            // The params value must itself be a JSON string. For example,
            // {"params":"{\"type\":1,\"params\":{\"status\":8,\"hid\":\"42\"}}"} yields type 1,
            // status 8 and id "42".
            val result = GsonUtils.fromJson<PushData>(jsonObject.optString("params"), PushData::class.java)
            // Only type 1 is acted on; any other type is parsed and then ignored.
            if (result.type == NOTIFICATION_ASSIGNMENT) {
                redirectToAssignment(result.extraData)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Chooses the destination by status: 8 opens the evaluation view for the hid, 7 opens the
     * square view, and any other status does nothing.
     */
    private fun redirectToAssignment(extraData: ExtraData) {
        loge("推送type:extraData", "push")
        when (extraData.status) {
            NOTIFICATION_ASSIGNMENT_BAD -> {
                loge("推送差评打开", "push")
                // hid arrives as a string and is converted here; a non-numeric value throws, and
                // handling ends in openNotification's catch.
                Router.withApi(AssignmentsRouter::class.java)
                        .toEvaluationView(ActivityUtils.getTopActivity(), extraData.id.toInt())
            }
            NOTIFICATION_ASSIGNMENT_NEW -> {
                Router.withApi(AssignmentsRouter::class.java).toSquareView(ActivityUtils.getTopActivity())
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Matched against PushData.type, while 7 and 8 below are matched against ExtraData.status.
         */
        private const val NOTIFICATION_ASSIGNMENT = 1 //推送作业
        const val NOTIFICATION_ASSIGNMENT_NEW = 7 //新作业
        const val NOTIFICATION_ASSIGNMENT_BAD = 8 //差评
    }
}
