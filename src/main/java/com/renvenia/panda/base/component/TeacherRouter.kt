/*
 * Declares the teacher module's navigation calls: video playback, login, the application flow
 * (intro, edit, success and failure), profits with the withdrawal account and apply screens,
 * student invitations and their history, the homepage and its editor, settings, name and nickname
 * editing, and the about and web pages. Each call starts from either a Context or a Fragment.
 * toProfitsAccountView and toHomepageEditView take a BiCallback<Intent> to receive an Intent back.
 * The others take a plain Callback, which can be omitted where it defaults to null, or no callback
 * at all.
 */
package com.renvenia.panda.base.component

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Callback

/**
 * @Description: 教师跳转方法
 */
interface TeacherRouter {
    /**
     * 跳转某个界面
     */
    fun toVideoView(
        fragment: Fragment,
        url: String,
    )

    /**
     * Opens the teacher login page. callback defaults to null, so a caller may pass only a
     * Context, as with toDescView.
     */
    fun toLoginView(
        context: Context,
        callback: Callback? = null
    )

    /**
     * 跳转申请成功
     */
    fun toApplicationSuccessView(
        context: Context,
        callback: Callback
    )


    /**
     * 跳转申请失败
     */
    fun toApplicationFailView(
        context: Context,
        callback: Callback
    )

    /**
     * 跳转申请
     */
    fun toApplicationEditView(
        context: Context,
        lastFail: Boolean = false,
        callback: Callback
    )

    /**
     * 跳转申请介绍
     */
    fun toApplicationView(
        context: Context
    )


    /**
     * 跳转解决方案
     */
    fun toDescView(
        context: Context,
        callback: Callback? = null
    )

    /**
     * 跳转提现账号
     */
    fun toProfitsAccountView(
        context: Context,
        phone: String? = null,
        callback: BiCallback<Intent>
    )

    /**
     * 跳转提现打款成功
     */
    fun toProfitsApplySuccessView(
        context: Context,
        callback: Callback
    )

    /**
     * 跳转提现
     */
    fun toProfitsApplyView(
        context: Context
    )

    /**
     * 跳转收益页面
     */
    fun toProfitsView(
        context: Context
    )

    /**
     * 跳转邀请页面
     */
    fun toProfitsInviteView(
        context: Context
    )

    /**
     * 跳转邀请页面
     */
    fun toInviteStudentView(
        fragment: Fragment
    )

    /**
     * 跳转首页
     */
    fun toHomepageView(
        fragment: Fragment
    )

    /**
     * 跳转首页编辑页面
     */
    fun toHomepageEditView(
        context: Context,
        editType: Int,
        data: String,
        callback: BiCallback<Intent>
    )

    /**
     * 跳转邀请历史界面
     */
    fun toInviteStudentHistoryView(
        context: Context
    )

    /**
     * 跳转关于我们界面
     */
    fun toAboutUsView(
        context: Context
    )

    /**
     * 跳转设置界面
     */
    fun toSettingView(
        fragment: Fragment
    )

    /**
     * 跳转设置编辑界面
     */
    fun toEditView(
        fragment: Fragment
    )

    /**
     * 跳转设置编辑昵称界面
     */
    fun toEditNicknameView(
        context: Context
    )
    /**
     * 跳转设置编辑姓名界面
     */
    fun toEditNameView(
        context: Context
    )

    /**
     * 跳转Web界面
     */
    fun toWebView(
        context: Context,
        path: String
    )
}
