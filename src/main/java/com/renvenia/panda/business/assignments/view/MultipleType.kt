/*
 * Lists the kinds of mark a photo can carry, each with an Int code from 1 to 10 and a drawable
 * icon.
 */
package com.renvenia.panda.business.assignments.view

import androidx.annotation.DrawableRes
import com.renvenia.panda.business.assignments.R

enum class MultipleType(val type: Int, @DrawableRes val res: Int, val text: String? = null) {
    CORRECT(1, R.drawable.assignments_ic_correct), //正确
    WRONG(2, R.drawable.assignments_ic_wrong), //错误
    LINE(3, R.drawable.assignments_ic_line), //连线
    TEXT(4, R.drawable.assignments_ic_text), //文字
    VOICE(5, R.drawable.assignments_ic_voice), //作题 语音备注
    DETAIL(6, R.drawable.assignments_ic_detail), //解析详情
    /**
     * These three voice kinds share the mike icon with NONE and differ only in code and text
     * label. Every other kind has no label.
     */
    VOICE_ANALYSIS(7, R.drawable.assignments_ic_mike, "错误分析"), //语音错误分析
    VOICE_IDEAS(8, R.drawable.assignments_ic_mike, "思路点拨"), //语音解题思路点拨
    VOICE_ANSWER(9, R.drawable.assignments_ic_mike, "正确答案"), //语音正确答案
    NONE(10, R.drawable.assignments_ic_mike),
}
