package com.renvenia.panda.base.state

import android.view.View
import android.view.animation.Animation
import androidx.annotation.IdRes

/**
 * 状态基类：保存fragment视图和进出动画，子类只需指定各自的布局ID
 *
 * A dismissed view is set GONE right after its out animation starts; its parent still draws it
 * while the animation runs, so the fade-out stays visible.
 */
abstract class AbstractShowState : ShowState {

    private var mFragmentView: View? = null
    private var mAnimIn: Animation? = null
    private var mAnimOut: Animation? = null

    override fun setFragmentView(view: View) {
        mFragmentView = view
    }

    override fun setAnimIn(animation: Animation) {
        mAnimIn = animation
    }

    override fun setAnimOut(animation: Animation) {
        mAnimOut = animation
    }

    /**
     * 显示指定ID的View，anim为true时播放进入动画
     */
    protected fun showViewById(@IdRes id: Int, anim: Boolean) {
        // Does nothing before setFragmentView is called or when the id is not in the view.
        val view = mFragmentView?.findViewById<View>(id) ?: return
        val animIn = mAnimIn
        if (anim && animIn != null) {
            view.startAnimation(animIn)
        } else {
            // Stops a still running out animation, so a view shown without animation appears at
            // once.
            view.clearAnimation()
        }
        view.visibility = View.VISIBLE
    }

    /**
     * 隐藏指定ID的View，anim为true时播放退出动画
     */
    protected fun dismissViewById(@IdRes id: Int, anim: Boolean) {
        val view = mFragmentView?.findViewById<View>(id) ?: return
        val animOut = mAnimOut
        if (anim && animOut != null) {
            view.startAnimation(animOut)
        } else {
            view.clearAnimation()
        }
        // Set even while animOut runs; the view still draws until the animation ends.
        view.visibility = View.GONE
    }
}
