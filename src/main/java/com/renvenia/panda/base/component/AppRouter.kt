package com.renvenia.panda.base.component

import android.content.Context
import com.xiaojinzi.component.impl.Callback

/**
 * @Description: app跳转方法
 */
interface AppRouter {
    /**
     * 跳转学生主页面
     */
    fun toStudentMainView(
        context: Context,
        callback: Callback? = null
    )

    /**
     * 跳转教师主页面
     */
    fun toTeacherMainView(
        context: Context,
        callback: Callback? = null
    )


}
