package com.renvenia.panda.business.assignments.data.model.entity

/**
 * 图片批注保存回调
 */
data class AssignmentsDetailEntity(
    val detailId: Int
)
