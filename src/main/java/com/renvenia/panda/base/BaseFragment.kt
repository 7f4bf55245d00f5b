/*
 * Builds on ProgressFragment to give fragments a ViewBinding content view plus shared error,
 * loading and empty views. It defers initUI and initData until the fragment is first visible.
 * onViewCreated passes the arguments to getBundle and the saved state to initInstanceState.
 * onResume and onHiddenChanged then call lazyLoad, which runs initUI followed by initData once per
 * view. onDestroyView clears the binding and the loaded flag, so a recreated view runs the lazy
 * load again.
 */
package com.renvenia.panda.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.renvenia.panda.base.databinding.BaseViewEmptyLayoutBinding
import com.renvenia.panda.base.databinding.BaseViewErrorLayoutBinding
import com.renvenia.panda.base.databinding.BaseViewLoadingLayoutBinding
import com.renvenia.panda.base.utils.core.logd
import com.google.android.material.snackbar.Snackbar

/**
 * Description: BaseFragment
 */
abstract class BaseFragment<VB : ViewBinding> : ProgressFragment() {

    /**
     * 统一的Fragment.class的简单类名
     */
    private val mFragmentName = javaClass.simpleName
    lateinit var mContext: Context
        protected set
    /**
     * Non-null only between onCreateContentView and onDestroyView; mViewBinding throws
     * NullPointerException outside that window.
     */
    private var _binding: VB? = null

    /**
     * 获取viewBinding，在onDestroyView()之后不可访问
     */
    val mViewBinding
        get() = _binding!!

    // 判定当前fragment是否可以和用户交互的flag
    private var isResumes = false

    // 判定当fragment是否暂停了
    private var isPause = false

    /**
     * 判定fragment的onViewCreated()方法是不是已经执行了
     */
    private var isViewCreated = false

    /**
     * 懒加载是不是完成了初始化和数据加载，禁止亲自回调这个参数
     */
    private var isLoaded = false

    abstract fun initContentView(inflater: LayoutInflater): VB

    override fun onCreateContentView(inflater: LayoutInflater): View {
        _binding = initContentView(inflater)
        return mViewBinding.root
    }

    override fun onCreateErrorView(inflater: LayoutInflater): View {
        // Keeps the error text view in tvError for setErrorText and wires the reload button,
        // debounced by onClick, to onReloadClicked.
        val errorViewBinding = BaseViewErrorLayoutBinding.inflate(inflater, null, false).apply {
            this@BaseFragment.tvError = tvError
            this.btnReload.onClick {
                onReloadClicked()
            }
        }
        return errorViewBinding.root
    }

    override fun onCreateProgressView(inflater: LayoutInflater): View {
        val loadingViewBinding = BaseViewLoadingLayoutBinding.inflate(inflater, null, false).apply {
            this@BaseFragment.tvLoading = tvLoading
        }
        return loadingViewBinding.root
    }

    override fun onCreateEmptyView(inflater: LayoutInflater): View {
        val emptyViewBinding = BaseViewEmptyLayoutBinding.inflate(inflater, null, false).apply {
            this@BaseFragment.tvEmpty = tvEmpty
        }
        return emptyViewBinding.root
    }

    /**
     * 处理fragment的arguments参数
     */
    open fun getBundle(bundle: Bundle) {
        log("getBundle()")

    }

    /**
     * 处理保存的实例状态
     */
    open fun initInstanceState(savedInstanceState: Bundle?) {
        log("initInstanceState()")
    }

    open fun onReloadClicked() {

    }

    /**
     * Assigned in onCreateErrorView; calling setErrorText before that has run throws
     * UninitializedPropertyAccessException. tvEmpty and tvLoading follow the same rule with their
     * own create methods.
     */
    protected lateinit var tvError: AppCompatTextView

    protected lateinit var tvEmpty: AppCompatTextView

    protected lateinit var tvLoading: AppCompatTextView

    fun setErrorText(error: Int) {
        tvError.text = getText(error)
    }

    fun setEmptyText(empty: Int) {
        tvEmpty.text = getText(empty)
    }

    fun setLoadingText(loading: Int) {
        tvLoading.text = getText(loading)
    }

    /**
     * Uses Fragment.isResumed rather than the isResumes flag, so messages are dropped while the
     * fragment is not resumed.
     */
    fun toast(text: String?) {
        if (isResumed) {
            ToastUtils.showShort(text)
        }
    }

    fun toast(view: View, text: String){
        if (isResumed) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
        }
    }

    fun toast(view: View, @StringRes resId: Int) {
        if (isResumed) {
            Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show()
        }
    }

    fun toast(view: View, @StringRes resId: Int, @StringRes actionResId: Int, onClickListener: View.OnClickListener) {
        if (isResumed) {
            Snackbar.make(view, resId, Snackbar.LENGTH_LONG)
                .setAction(actionResId, onClickListener)
                .show()
        }
    }

    fun log(message: String) {
        (mFragmentName + " " + message).logd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //获取bundle参数
        arguments?.let {
            getBundle(it)
        }
        // Arguments and saved state are handled before super.onViewCreated, so both are in place
        // before any later lazyLoad calls initUI.
        initInstanceState(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onPause() {
        super.onPause()
        //记录当前fragment状态，不可交互阶段
        isPause = true
        isResumes = false
    }

    override fun onResume() {
        super.onResume()
        //记录当前fragment状态，可交互阶段
        isPause = false
        isResumes = true
        // Covers the normal case, where the first onResume of a visible fragment triggers the lazy
        // load.
        lazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment added hidden and shown later while resumed gets no new onResume.
        if (isResumes) lazyLoad()
    }

    /**
     * Runs at most once per view: isLoaded blocks repeats until onDestroyView resets it, and a
     * hidden fragment waits for onHiddenChanged. For example, a fragment added hidden resumes
     * without loading, then loads when it is shown.
     */
    private fun lazyLoad() {
        //内容没有加载过，就进行初始化
        if (!isLoaded && !isHidden) {
            log("懒加载()")
            initUI()
            initData()
            isLoaded = true
        }
    }

    /**
     * Always returns false and is not open, so subclasses cannot override it.
     */
    fun onBackPressed(): Boolean {
        return false
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    abstract fun initData()

    /**
     * 在这里初始化View和事件监听
     */
    abstract fun initUI()

    override fun onDestroyView() {
        super.onDestroyView()
        log("onDestroyView()")
        isViewCreated = false
        // Resetting isLoaded lets the next view run initUI and initData again against the new
        // binding.
        isLoaded = false
        _binding = null
    }
}
