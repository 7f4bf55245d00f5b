package com.renvenia.panda.business.im.model

import com.google.gson.annotations.SerializedName

/**
 * description: 推送的数据
 */
data class PushData(
        @SerializedName("type")
        val type: Int,
        @SerializedName("params")
        val extraData: ExtraData
)
