/*
 * Implements every ShowState method with an empty body, so setting a view or animations and
 * calling show or dismiss have no effect.
 */
package com.renvenia.panda.base.state

import android.view.View
import android.view.animation.Animation

/**
 * 空的状态
 */
class NonState : ShowState {
    override fun setFragmentView(view: View) {}

    override fun setAnimIn(animation: Animation) {}

    override fun setAnimOut(animation: Animation) {}

    override fun show(anim: Boolean) {}

    override fun dismiss(anim: Boolean) {}
}
