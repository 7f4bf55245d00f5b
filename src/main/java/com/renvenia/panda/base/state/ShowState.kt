/*
 * Contract shared by the state classes: callers give each state a view plus enter and exit
 * animations, then show or dismiss it with or without animation.
 */
package com.renvenia.panda.base.state

import android.view.View
import android.view.animation.Animation

interface ShowState {

    /**
     * 设置 view 视图
     */
    fun setFragmentView(view: View)

    /**
     * 设置进入动画
     */
    fun setAnimIn(animation: Animation)

    /**
     * 设置退出动画
     */
    fun setAnimOut(animation: Animation)

    /**
     * 显示
     */
    fun show(anim: Boolean)

    /**
     * 隐藏
     */
    fun dismiss(anim: Boolean)
}
