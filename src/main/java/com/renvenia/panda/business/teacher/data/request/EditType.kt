package com.renvenia.panda.business.teacher.data.request

/**
 * field holds the parameter name string, which differs from the constant name. Renaming a constant
 * keeps that string, but editing field changes the name.
 */
enum class EditType(val field: String) {
    /**
     * 老师端头像
     */
    AVATAR("user_icon"),//老师 用户头像

    NICKNAME("user_nickname"), //老师 用户别名

    NAME("real_name"), //老师 真实姓名

    GANDER("sex"), //老师 性别

    PHONE("alipay_phone"), //老师 联系电话

    TEACHER_NUMBER("certification_number"), //老师教师资格证编号

    TEACHER_EXPERIENCE("education_experience"), //老师 工作经验

    TEACHER_CHARACTERISTIC("teacher_feature"), //老师 教学特色

    TEACHER_PROFILE("self_introduce"), //老师 个人简介

}
