package com.renvenia.panda.business.assignments.data.model.entity

/**
 * 评论状态
 */
enum class AssignmentsCommentStatus {
    // 没提交
    NOT,

    // 完成评论
    YES,

    // 评论的差评
    BAD,

    // 评论的好评
    GOOD,

    // 批改者其他理由
    OTHER
}
