/*
 * Base for IM event receivers registered with TencentIMManager, where every handler by default
 * only logs under the im tag. Only onUserSigExpired, onForceOffline and onNewMessage are open, so
 * subclasses can react to those three. The connection, Wi-Fi and conversation handlers are final
 * and only log.
 */
package com.renvenia.panda.business.im.manager

import com.renvenia.panda.base.utils.core.loge
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * IM事件监听抽象类
 */
abstract class IMEventListener {

    /**
     * 网络状态回调
     */

    /**
     * 已经成功连接到腾讯云服务器
     */
    fun onConnected() {
        loge("onConnected:已经成功连接到腾讯云服务器", "im")
    }

    /**
     * 连接腾讯云服务器失败
     */
    fun onDisconnected(code: Int, desc: String) {
        loge("onDisconnected:连接腾讯云服务器失败 code:$code desc:$desc", "im")
    }

    /**
     * WIFI需要验证
     */
    fun onWifiNeedAuth(name: String) {
        loge("onWifiNeedAuth:WIFI需要验证 name:$name", "im")
    }

    /**
     * 用户票据过期
     */
    open fun onUserSigExpired() {
        loge("onUserSigExpired:用户票据过期", "im")
    }

    /**
     * 会话相关回调
     */

    /**
     * 当前用户被踢下线
     */
    open fun onForceOffline() {
        loge("onForceOffline:用户被踢下线", "im")
    }

    /**
     * 需要刷新的会话列表
     */
    fun onRefreshConversation(conversations: MutableList<V2TIMConversation>) {
        loge("onRefreshConversation:需要刷新的会话列表 size:${conversations.size}", "im")
    }

    /**
     * 收到新消息回调
     */
    open fun onNewMessage(v2TIMMessage: V2TIMMessage) {
        // Logs only the message id, read from V2TIMMessage.msgID.
        loge("onNewMessage:收到新消息回调 msgID:${v2TIMMessage.msgID}", "im")
    }
}
