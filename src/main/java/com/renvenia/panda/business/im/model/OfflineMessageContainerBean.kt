package com.renvenia.panda.business.im.model

import com.google.gson.annotations.SerializedName

/**
 * description: 离线推送扩展数据的外层，Gson 序列化后放入 V2TIMOfflinePushInfo.ext
 *
 * The JSON is `{"entity":{...}}`; a null entity is left out by Gson.
 */
class OfflineMessageContainerBean {
        /**
         * The JSON key is "entity", whatever the property is named.
         */
        @SerializedName("entity")
        var entity: OfflineMessageBean? = null
}
