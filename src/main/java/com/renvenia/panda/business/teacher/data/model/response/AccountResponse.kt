/*
 * Holds a teacher's account data parsed by Moshi, with each property bound to a snake_case JSON
 * key through @Json. Work count and score arrive as Strings, not numbers. Gender, type, status and
 * approval arrive as raw Int codes, and this class gives no meaning for those codes. The access
 * token comes in the same payload.
 */
package com.renvenia.panda.business.teacher.data.model.response

import com.squareup.moshi.Json

data class AccountResponse (
    // 老师Id
    @Json(name = "user_id")
    val userId: String,
    // 老师昵称
    @Json(name = "user_nickname")
    val nickname: String,
    // 真实姓名
    @Json(name = "real_name")
    val userName: String,
    // 头像
    @Json(name = "user_avatar")
    val userAvatar: String,
    // 手机号
    @Json(name = "user_phone")
    val userPhone: String,
    // 用户性别
    @Json(name = "sex")
    val userGender: Int,
    // 教的年级Id
    @Json(name = "grade_id")
    val gradeId: String,
    // 教的科目Id
    @Json(name = "course_id")
    val courseId: String,
    // 老师类型
    @Json(name = "type")
    val teacherType: Int,
    // 老师状态
    @Json(name = "status")
    val teacherStatus: Int,
    // Token
    @Json(name = "access_token")
    val token: String,
    // 审核状态
    @Json(name = "is_approve")
    val teacherCheckStatus: Int,
    // 作业数
    @Json(name = "work_number")
    val assignmentsNumber: String,
    // 作业成绩
    @Json(name = "goods_percent")
    val assignmentsScore: String,
    // 教师资格证编号
    @Json(name = "certification_number")
    val teacherNumber: String,
    // 教课特点或风格
    @Json(name = "teacher_feature")
    val teacherCharacteristic: String,
    // 简介
    @Json(name = "self_introduce")
    val teacherProfile: String,
    // 教育经历
    @Json(name = "education_experience")
    val teacherExperience: String,
    // tag
    @Json(name = "tag")
    val tag: String,
    // im
    @Json(name = "im")
    val im: String
)
