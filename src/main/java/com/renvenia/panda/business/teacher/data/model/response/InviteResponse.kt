package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 *
 * @ClassName:      [InviteResponse]
 * @Description:     邀请
 */
data class InviteResponse (
    /** 描述 */
    @Json(name = "describe") val desc: String,
    /** 邀请介绍 */
    @Json(name = "invitationIntroduce") val content: List<String>,
    /** 推荐海报 */
    @Json(name = "img_list") val poster: List<InviteImageResponse>
)
