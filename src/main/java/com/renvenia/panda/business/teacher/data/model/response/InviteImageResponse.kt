package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

/**
 *
 * @ClassName:      [InviteImageResponse]
 * @Description:     邀请海报
 */
data class InviteImageResponse (
    /** 推荐海报 */
    @Json(name = "imgUrl") val poster: String,
    /** 生成推广二维码地址 */
    @Json(name = "promoQrCodeUrl") val promoQrCodeUrl: String,
    /** 推广人昵称颜色 */
    @Json(name = "nameColor") val nameColor: String,
    /** 推广人昵称大小 */
    @Json(name = "nameSize") val nameSize: Int,
    /** 推广人昵称终点坐标 */
    @Json(name = "nameEndPosition") val nameEndPosition: InvitePosition,
    /** 推广人昵称起始 */
    @Json(name = "namePosition") val namePosition: InvitePosition,
    /** 推广人二维码起点坐标 */
    @Json(name = "qrCodePosition") val qrCodePosition: InvitePosition,
    /** 推广人二维码大小 */
    @Json(name = "qrCodeSize") val qrCodeSize: Int,
    /** 二维码分享主标题 */
    @Json(name = "shareMainTitle") val shareMainTitle: String,
    /** 二维码分享副标题 */
    @Json(name = "shareSubTitle") val shareSubTitle: String
)
