package com.renvenia.panda.business.teacher.data.request

/**
 * Every field has a default, so a request can be built with no arguments. Only grade and user_id
 * are nullable, and only grade starts as null.
 */
data class TeacherRequest(

    var avatar: String = "", //老师 用户头像

    var nickname: String = "", //老师 用户别名

    var name: String = "", //老师 真实姓名

    var gender: Int = 0, //老师 性别

    var subject: String = "", //老师 任教科目

    var grade: String? = null, //老师 年纪

    var id: String = "", //老师 id

    var mobile: String = "", //老师 手机号

    var phone: String = "", //老师 联系电话

    var educationImage: String = "", //老师 教师资格证

    var teacherImage: String = "", //老师 教师证

    var otherImage: String = "", //老师其他证件

    var user_id: String? = "", //id
)
