package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 *
 * @ClassName:      [HomeResponse]
 * @Description:     首页介绍
 */
data class HomeResponse (
    /** 头部缩略描述 */
    @Json(name = "head_title") val tip: String,
    /** 欢迎语 */
    @Json(name = "introduce_title") val welcome: String,
    /** 描述信息 */
    @Json(name = "introduce_content") val content: String,
    /** 左侧图片 */
    @Json(name = "left_img") val leftMenu: String,
    /** 右侧图片 */
    @Json(name = "right_img") val rightMenu: String,
    /** 介绍视频地址 */
    @Json(name = "introduce_video") val videoUrl: String,
    /** 视频封面 */
    @Json(name = "video_avatar") val videoCover: String
)
