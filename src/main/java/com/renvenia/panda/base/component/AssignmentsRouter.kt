/*
 * Declares the homework module's navigation calls: the square and its rules, evaluation, taking
 * and reviewing orders, correction with its return, finish and preview screens, teacher history,
 * and simulated versions of several of these. Most calls take an Int id. toReasonSimulationView,
 * toCorrectView and toCorrectSimulationView also take a gradeId. The two correction-detail calls
 * take a BiCallback<Intent>, which receives an Intent back.
 */
package com.renvenia.panda.base.component

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Callback

/**
 * toTeacherHistory and toCorrectDetailAddView start from a Fragment rather than a Context.
 * toCorrectView, toCorrectReturnView, toCorrectFinishView and toCorrectSimulationView require a
 * non-null Callback, while toSquareView's Callback defaults to null and may be omitted.
 * toCorrectFinishView passes money as a String, not a number.
 */
interface AssignmentsRouter {
    /**
     * 打开作业广场规则界面
     */
    fun toSquareRuleView(
        context: Context
    )

    /**
     * 打开教师作业广场界面
     */
    fun toSquareView(
        context: Context,
        callback: Callback? = null
    )

    /**
     * 打开教师作业广场模拟界面
     */
    fun toSquareSimulationView(
        context: Context,
    )

    /**
     * 打开教师评分界面
     */
    fun toEvaluationView(
        context: Context,
        id: Int
    )

    /**
     * 打开教师作业互相界面(接单)
     */
    fun toReviewView(
        context: Context,
        id: Int
    )

    /**
     * 打开教师作业互相界面(待批改)
     */
    fun toReviewDetailView(
        context: Context,
        id: Int
    )


    /**
     * 打开教师作业互评接单模拟
     */
    fun toReasonSimulationView(
        context: Context,
        id: Int,
        gradeId: Int,
    )

    /**
     * 打开教师作业互评接单界面
     */
    fun toReasonView(
        context: Context,
        id: Int
    )

    /**
     * 打开教师作业互评提交结果界面
     */
    fun toCorrectView(
        context: Context,
        id: Int,
        gradeId: Int,
        callback: Callback
    )

    /**
     * 打开教师作业互评提交结果预览界面
     */
    fun toPreviewView(
        context: Context,
        id: Int,
    )

    /**
     * 打开教师作业退回
     */
    fun toCorrectReturnView(
        context: Context,
        id: Int,
        callback: Callback
    )

    /**
     * 打开教师批改完成
     */
    fun toCorrectFinishView(
        context: Context,
        money: String,
        callback: Callback
    )

    /**
     * 打开教师批改历史界面
     */
    fun toTeacherHistory(
        fragment: Fragment
    )

    /**
     * 打开教师互评模拟界面
     */
    fun toCorrectSimulationView(
        context: Context,
        id: Int,
        gradeId: Int,
        callback: Callback
    )


    /**
     * 打开教师互评模拟完成界面
     */
    fun toCorrectFinishSimulationView(
        context: Context,
    )

    /**
     * 打开教师批改结果查看界面
     */
    fun toCorrectDetailView(
        context: Context,
        id: Int,
        imageId: Int,
        imagePath: String,
        callback: BiCallback<Intent>
    )

    /**
     * 打开教师批改结果结果查看界面详情
     */
    fun toCorrectDetailAddView(
        fragment: Fragment,
        id: Int,
        imageId: Int,
        callback: BiCallback<Intent>
    )
}
