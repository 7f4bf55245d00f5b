/*
 * Base fragment that shows content, empty, error or progress views inside one shared root layout.
 * onCreateView inflates the base layout and asks subclasses for each view through the open
 * onCreate*View hooks. Each view it gets takes the place of its placeholder and starts hidden. It
 * then builds one ShowState per slot, and all four share the same fade animations and root view.
 * The show* methods need onCreateView to have run first, because they use states set up there.
 * Each show* call dismisses the current state, shows the new one and records it in mLastState.
 */
package com.renvenia.panda.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment

import com.renvenia.panda.base.state.ContentState
import com.renvenia.panda.base.state.EmptyState
import com.renvenia.panda.base.state.ErrorState
import com.renvenia.panda.base.state.NonState
import com.renvenia.panda.base.state.ProgressState
import com.renvenia.panda.base.state.ShowState

open class ProgressFragment : Fragment() {
    /**
     * 资源是否准备完成
     */
    var isPrepare = false

    private lateinit var mRootView: View

    /**
     * One fade-in and one fade-out instance, loaded each time the view is created and passed to
     * all four states.
     */
    private lateinit var mAnimIn: Animation
    private lateinit var mAnimOut: Animation

    /**
     * 标识当前展示状态
     */
    private var mLastState: ShowState = NonState()

    /**
     * 状态容器
     */
    private lateinit var mEmptyState: ShowState
    private lateinit var mProgressState: ShowState
    private lateinit var mErrorState: ShowState
    private lateinit var mContentState: ShowState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.base_fragment_progress, container, false)

        // Each hook may return null, and then the layout's own placeholder for that slot stays.
        val createContentView = onCreateContentView(layoutInflater)
        val createErrorView = onCreateErrorView(layoutInflater)
        val createEmptyView = onCreateEmptyView(layoutInflater)
        val createProgressView = onCreateProgressView(layoutInflater)

        // 替换布局ID
        (rootView as ViewGroup).apply {
            replaceViewById(this, R.id.base_layout_content, createContentView)
            replaceViewById(this, R.id.base_layout_empty, createEmptyView)
            replaceViewById(this, R.id.base_layout_error, createErrorView)
            replaceViewById(this, R.id.base_layout_progress, createProgressView)
        }

        mRootView = rootView

        mAnimIn = onCreateAnimationIn()
        mAnimOut = onCreateAnimationOut()

        // Must come after mRootView and the animations are set, because initState passes both into
        // every state.
        initStates()

        isPrepare = true
        return mRootView
    }

    /**
     * 显示淡入动画
     */
    private fun onCreateAnimationIn(): Animation {
        return AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
    }

    /**
     * 退出淡出动画
     */
    private fun onCreateAnimationOut(): Animation {
        return AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)
    }

    /**
     * 替换viewGroup中的布局ID
     *
     * @param viewGroup parent view
     * @param id new id
     * @param view new view
     */
    private fun replaceViewById(@NonNull viewGroup: ViewGroup, @IdRes id: Int, view: View?) {
        // A null view means the hook gave no view, so the placeholder is left as it is.
        if (view == null) {
            return
        }

        // Taking the placeholder's id means lookups of that id in the root find the new view once
        // the placeholder is removed.
        view.id = id

        val oldView = viewGroup.findViewById<View>(id)
        // Reading the index before removal puts the new view at the placeholder's position, so the
        // order among its siblings is kept.
        val index = viewGroup.indexOfChild(oldView)
        viewGroup.removeView(oldView)
        viewGroup.addView(view, index)

        // Every supplied view starts hidden.
        view.visibility = View.GONE
    }

    /**
     * 初始化各种状态
     */
    private fun initStates() {
        mEmptyState = EmptyState()
        mProgressState = ProgressState()
        mErrorState = ErrorState()
        mContentState = ContentState()

        initState(mEmptyState)
        initState(mProgressState)
        initState(mErrorState)
        initState(mContentState)
    }

    private fun initState(state: ShowState) {
        state.setAnimIn(mAnimIn)
        state.setAnimOut(mAnimOut)
        state.setFragmentView(mRootView)
    }

    /**
     * 显示普通内容
     * @param anim 是否动画展示
     */
    fun showContent(anim: Boolean) {
        // A repeat call for the state already shown does nothing; otherwise the old state is
        // dismissed first. For example, after showProgress, showContent dismisses progress and
        // shows content, and a second showContent is skipped.
        if (mLastState != mContentState) {
            mLastState.dismiss(anim)
            mContentState.show(anim)
            mLastState = mContentState
        }
    }

    /**
     * 显示空布局
     */
    fun showEmpty(anim: Boolean) {
        // Same switch as showContent, targeting the empty state.
        if (mLastState != mEmptyState) {
            mLastState.dismiss(anim)
            mEmptyState.show(anim)
            mLastState = mEmptyState
        }
    }

    /**
     * 显示错误布局
     */
    fun showError(anim: Boolean) {
        // Same switch as showContent, targeting the error state.
        if (mLastState != mErrorState) {
            mLastState.dismiss(anim)
            mErrorState.show(anim)
            mLastState = mErrorState
        }
    }

    /**
     * 显示进度加载
     */
    fun showProgress(anim: Boolean) {
        // Same switch as showContent, targeting the progress state.
        if (mLastState != mProgressState) {
            mLastState.dismiss(anim)
            mProgressState.show(anim)
            mLastState = mProgressState
        }
    }

    /**
     * 创建内容View<重写>
     */
    open fun onCreateContentView(inflater: LayoutInflater): View? {
        // Override to supply the content view; the default null keeps the layout's placeholder.
        return null
    }

    /**
     * 创建空布局<重写>
     */
    open fun onCreateEmptyView(inflater: LayoutInflater): View? {
        return null
    }

    /**
     * 创建错误布局<重写>
     */
    open fun onCreateErrorView(inflater: LayoutInflater): View? {
        return null
    }

    /**
     * 创建加载进度布局<重写>
     */
    open fun onCreateProgressView(inflater: LayoutInflater): View? {
        return null
    }
}
