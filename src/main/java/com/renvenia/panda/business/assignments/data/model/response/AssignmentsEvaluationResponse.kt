/*
 * Holds a teacher's review of one submitted assignment, read from JSON through Moshi; each @Json
 * name gives the server key, so Kotlin properties can be renamed without changing parsing.
 */
package com.renvenia.panda.business.assignments.data.model.response

import com.squareup.moshi.Json

/**
 * Every property is a non-nullable String or Int, and rating alone has a default, 0.
 */
data class AssignmentsEvaluationResponse(
    @Json(name = "work_img") val cover: String, //封面
    @Json(name = "teacher_name") val teacherName: String, //点评老师名字
    @Json(name = "teacher_cover") val teacherAvatar: String, //点评老师头像
    @Json(name = "student_cover") val studentAvatar: String, //学生头像
    @Json(name = "student_name") val studentName: String, //学生名字
    @Json(name = "upload_time") val uploadTime: String, //作业提交时间
    @Json(name = "complete_time") val completeComplete: String, //作业点评时间
    @Json(name = "grade") val gradeName: String, //作业年级
    @Json(name = "subject") val subjectName: String, //作业科目
    @Json(name = "comment_status") val commentStatus: Int, //作业点评状态
    @Json(name = "content") val evaluation: String,
    @Json(name = "rating") val rating: Int = 0
)
