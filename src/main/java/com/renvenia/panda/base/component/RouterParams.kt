/*
 * Top-level string keys for values handed between pages, grouped by feature. Sender and receiver
 * must use the same constant for a value to arrive.
 */
package com.renvenia.panda.base.component

/**
 * @Description: 页面跳转用参考key
 */

const val POSITION = "position"

//教师首页编辑站位参数
//  0 名称 、1 标题、2 简介 
const val TEACHER_HOMEPAGE_EDIT_TYPE = "homepage_edit"
/**
 * Holds the text being edited. It pairs with TEACHER_HOMEPAGE_EDIT_TYPE, whose value 0, 1 or 2
 * selects name, title or introduction, as noted above.
 */
const val TEACHER_HOMEPAGE_EDIT_DATA = "homepage_edit_data"

//教师申请审批状态
const val TEACHER_APPLICATION_STATUS = "teacher_status"

// 教师提现账户手机号
const val TEACHER_PROFITS_ACCOUNT_PHONE = "account_phone"
const val VIDEO_PATH = "video_path"
const val WEB_PATH = "web_path"

// 作业操作参数
const val ASSIGNMENTS = "assignments"
/**
 * These keys, through GRADE_ID below, share names with the id, imageId, money, imagePath and
 * gradeId arguments of AssignmentsRouter.
 */
const val ASSIGNMENTS_ID = "assignments_id"
const val ASSIGNMENTS_DETAIL_ID = "assignments_detail_id"
const val ASSIGNMENTS_IMAGE_ID = "assignments_image_id"
const val ASSIGNMENTS_MONEY = "assignments_money"
const val IMAGE_PATH = "image_path"
const val GRADE_ID = "grade_id"
const val ASSIGNMENTS_HISTORY_TYPE = "history_type"
const val ASSIGNMENTS_HISTORY_TYPE_ENUM = "history_type_enum"

// IM 对方用户id(画线老师、语音老师等)
const val IM_AUDIO_INVITEE = "im_invitee_id"
// IM 对方用户头像(画线老师、语音老师等)
const val IM_AUDIO_INVITEE_AVATAR = "im_invitee_avatar"
// IM 对方用户id(学生、作业广场老师等)
const val IM_AUDIO_SENDER = "im_sender_id"
// IM 对方用户头像(学生、作业广场老师等)
const val IM_AUDIO_SENDER_AVATAR = "im_sender_avatar"
// IM 音频是否可画线
const val IM_AUDIO_TYPE = "im_audio_typ"
// IM 退出是否正常操作的
const val IM_LOGOUT = "im_logout"

const val ASSIGNMENTS_SQUARE_TYPE = "square_type"

const val ASSIGNMENTS_LAST = "assignments_last"

// 发送给主界面发送，跳转到更新页面
const val UPDATE_VERSION_CODE = "update_version_code"

// 发送给更新界面，用以页面更新和数据更新
const val UPDATE_INFO = "update_info"
