/*
 * Shows a paged, pull-to-refresh list of square assignments and lets a teacher claim one. The
 * "square_type" argument picks the start state: type 1 shows the empty view and never loads, while
 * type 0 shows progress and then auto-refreshes. Refresh and load-more both go through
 * requestAssignmentsData, which keeps the shared page counter in mCurrentPage and rolls it back on
 * failure. Tapping an item's btn_right claims it through byTeacher; on success the row is removed
 * and the correction view opens.
 */
package com.renvenia.panda.business.assignments.square

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AdaptScreenUtils
import com.renvenia.panda.base.BaseFragment
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.decoration.HorizontalDividerItemDecoration
import com.renvenia.panda.base.network.ApiPageResult
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsFragmentSquareBinding
import com.renvenia.panda.business.assignments.square.adapter.SquareAdapter
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 作业广场
 */

class AssignmentsSquareFragment : BaseFragment<AssignmentsFragmentSquareBinding>() {

    companion object {

        fun newInstance(bundle: Bundle? = null): AssignmentsSquareFragment =
            AssignmentsSquareFragment().apply {
                arguments = bundle
            }

    }


    override fun initContentView(inflater: LayoutInflater): AssignmentsFragmentSquareBinding =
        AssignmentsFragmentSquareBinding.inflate(inflater)


    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // Bundle.getInt returns 0 when the key is missing, so a fragment created without arguments
        // behaves as type 0 and auto-refreshes.
        mAssignmentsType = bundle.getInt("square_type")
    }

    /**
     * 0 means auto-load on start and 1 means start empty; any other value shows progress but never
     * loads.
     */
    private var mAssignmentsType  = 0

    /**
     * Filled by Component.inject in initUI and null before that, so every read falls back safely.
     */
    @ServiceAutowiredAnno
    @JvmField
    var mAccountService: AccountService? = null

    private val mSquareViewModel: AssignmentsViewModel by viewModel()
    private val mSquareAdapter = SquareAdapter()

    /**
     * The page of the most recent request; it changes before the response arrives.
     */
    private var mCurrentPage = 1

    override fun initUI() {
        Component.inject(this)

        if (mAssignmentsType == 1){
            showEmpty(true)
        }else{
            showProgress(false)
        }

        mViewBinding.baseLayoutRefresh.apply {
            // The id is read once here and captured by both listeners, so the list requests never
            // see a later change to it.
            val userId = mAccountService?.userId ?: ""
            setOnRefreshListener { requestAssignmentsData(true, userId) }
            setOnLoadMoreListener { requestAssignmentsData(false, userId) }
        }

        mSquareAdapter.apply {
            addChildClickViewIds(R.id.btn_right)
            setOnItemClickListener { _, _, position ->
                Router.withApi(AssignmentsRouter::class.java)
                    .toPreviewView(mContext, getItem(position).id)
            }
            setOnItemChildClickListener { _, _, position ->
                getItem(position).apply {
                    requestByTeacher(mAccountService?.userId, id,gradeId, position)
                }
            }
        }

        mViewBinding.baseLayoutList.apply {
            setHasFixedSize(true)
            // Adds transparent 15pt gaps before the first item, between items and after the last
            // one, converted to pixels by AdaptScreenUtils.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .showFirstDivider()
                    .showLastDivider()
                    .size(AdaptScreenUtils.pt2Px(15F))
                    .build()
            )
            adapter = mSquareAdapter
        }
    }

    override fun initData() {
        // autoRefresh triggers the refresh listener from initUI, which requests page 1; type 1
        // never starts loading here.
        if (mAssignmentsType == 0){
            mViewBinding.baseLayoutRefresh.apply {
                autoRefresh()
            }
        }
    }

    /**
     * Shows progress and re-runs initData, so for type 1 a reload issues no request.
     */
    override fun onReloadClicked() {
        super.onReloadClicked()
        showProgress(true)
        initData()
    }

    /**
     * 作业广场的作业由老师认领
     */
    private fun requestByTeacher(teacherId: String?, id: Int,gradeId:Int, position: Int) {
        lifecycleScope.launch {
            // Each claim observes a new LiveData with the fragment as owner, and the result for
            // that call is handled only once it is emitted.
            mSquareViewModel.byTeacher(teacherId, id).observe(this@AssignmentsSquareFragment) {
                when (it) {
                    is ApiResult.Success -> {
                        mSquareAdapter.removeAt(position)

                        // 跳转至批改页面
                        Router.withApi(AssignmentsRouter::class.java)
                            .toCorrectView(mContext,
                                id,
                                gradeId,
                                // The row is already gone from the list; nothing waits on the
                                // correction view opening.
                                CallbackAdapter())
                    }
                    is ApiResult.Failure -> {
                        toast(it.throwable.localizedMessage)
                    }
                }
            }
        }
    }

    /**
     * Refresh resets to page 1 and load-more increments first. For example, after pages 1 and 2,
     * load-more asks for 3; if that fails, the counter drops back to 2 so the next attempt asks
     * for 3 again.
     */
    private fun requestAssignmentsData(refresh: Boolean, userId: String?) {
        lifecycleScope.launch {
            if (refresh) {
                mCurrentPage = 1
            } else {
                mCurrentPage += 1
            }
            mSquareViewModel.getSquareData(mCurrentPage, userId)
                .observe(this@AssignmentsSquareFragment) {
                    when (it) {
                        is ApiPageResult.Success -> {
                            it.value.apply {
                                if (refresh) {
                                    showContent(true)

                                    // On refresh the adapter's list is replaced by a copy of the
                                    // result; load-more appends instead.
                                    mSquareAdapter.setNewInstance(toMutableList())
                                    mViewBinding.baseLayoutRefresh.finishRefresh(true)
                                } else {
                                    mSquareAdapter.addData(this)
                                    mViewBinding.baseLayoutRefresh.finishLoadMore(true)
                                }
                            }
                            log("getSquareSimulateData--ui->")
                        }
                        is ApiPageResult.NoMore -> {
                            it.value.apply {
                                if (refresh) {
                                    showContent(true)

                                    mSquareAdapter.setNewInstance(toMutableList())
                                    // On refresh the first page is still shown, but load-more is
                                    // turned off because the server reported no further pages.
                                    mViewBinding.baseLayoutRefresh.setNoMoreData(true)
                                } else {
                                    mSquareAdapter.addData(this)
                                    mViewBinding.baseLayoutRefresh.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }
                        is ApiPageResult.Failure -> {
                            it.throwable.apply {
                                if (refresh) {
                                    showError(true)

                                    // On refresh failure the error view appears; its reload goes
                                    // through onReloadClicked and asks for page 1 again.
                                    mCurrentPage = 1
                                    mViewBinding.baseLayoutRefresh.finishRefresh(false)
                                } else {
                                    mCurrentPage -= 1
                                    mViewBinding.baseLayoutRefresh.finishLoadMore(false)
                                }
                                toast(text = this.localizedMessage)
                                log("getSquareSimulateData--ui->${this.localizedMessage}")
                            }
                        }
                    }
                }
        }
    }



}
