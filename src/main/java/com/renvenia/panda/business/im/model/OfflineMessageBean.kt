package com.renvenia.panda.business.im.model

import com.google.gson.annotations.SerializedName

/**
 * description: 离线推送的消息内容（语音通话邀请）
 *
 * Built with the no-arg constructor and filled field by field; Gson leaves null strings out of
 * the JSON.
 */
class OfflineMessageBean {
        /**
         * 消息内容：通话信令 CallModel 的 JSON
         */
        @SerializedName("content")
        var content: String? = null

        /**
         * 发送者的 IM 账号
         */
        @SerializedName("sender")
        var sender: String? = null

        /**
         * 昵称
         */
        @SerializedName("nickname")
        var nickname: String? = null

        /**
         * 推送动作
         */
        @SerializedName("action")
        var action: Int = 0

        /**
         * 发送时间，单位秒
         */
        @SerializedName("sendTime")
        var sendTime: Long = 0L
}
