/*
 * Shows one paged list of assignment history, filtered by a status taken from the fragment's
 * arguments. Pull-to-refresh reloads page 1, and load-more asks for the next page. Both go through
 * the view model, and the LiveData result either replaces or extends the adapter's list, then ends
 * the refresh widget's state. Taps on a row or its buttons open other screens through the router,
 * chosen by the tab's status or the row's own status. mCurrentPage is shared by refresh and
 * load-more: it moves before each request and moves back when a load-more fails.
 */
package com.renvenia.panda.business.assignments.history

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
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus
import com.renvenia.panda.business.assignments.databinding.AssignmentsFragmentHistoryBinding
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssignmentsHistoryFragment :
    BaseFragment<AssignmentsFragmentHistoryBinding>() {

    /**
     * Set by Component.inject in getBundle. Until then, the refresh and load-more listeners pass a
     * null user id.
     */
    @JvmField
    var mAccountService: AccountService? = null

    /**
     * Raw tab position from the arguments; here it is only logged.
     */
    private var mHistoryType = 0

    private val mSquareViewModel: AssignmentsViewModel by viewModel()
    private val mAssignmentsHistoryAdapter = AssignmentsHistoryAdapter()

    /**
     * Page index of the latest request, with 1 as the first page.
     */
    private var mCurrentPage: Int = 1

    /**
     * Filters every request and picks where a row tap goes. It stays OTHER until getBundle reads
     * the arguments.
     */
    private var mAssignmentsStatus = AssignmentsStatus.OTHER

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        Component.inject(this)
        mHistoryType = bundle.getInt("history_type")
        // The cast expects the "history_type_enum" argument to hold an AssignmentsStatus, as
        // AssignmentsHistoryPageAdapter puts it.
        mAssignmentsStatus = bundle.getSerializable("history_type_enum") as AssignmentsStatus
    }

    override fun initContentView(inflater: LayoutInflater): AssignmentsFragmentHistoryBinding {
        return AssignmentsFragmentHistoryBinding.inflate(layoutInflater)
    }

    override fun initUI() {

        // Hides the list until a first page arrives; the Success and NoMore branches show it
        // again.
        showContent(false)
        log("the history type is $mHistoryType")

        mViewBinding.baseLayoutRefresh.apply {
            setOnRefreshListener {
                requestHistoryData(true, mAccountService?.userId)
            }
            setOnLoadMoreListener {
                requestHistoryData(false, mAccountService?.userId)
            }
        }
        mAssignmentsHistoryAdapter.apply {
            // Registering both buttons sends their taps to the child click listener below, not to
            // the row listener.
            addChildClickViewIds(R.id.btn_right, R.id.btn_left)

            // Row taps follow the tab's status: HAS opens the preview, FINISH opens the review,
            // and any other status does nothing.
            setOnItemClickListener { _, _, position ->
                when (mAssignmentsStatus) {
                    AssignmentsStatus.HAS -> {
                    Router.withApi(AssignmentsRouter::class.java)
                        .toPreviewView(mContext, getItem(position).id)
                    }
                    AssignmentsStatus.FINISH -> {
                        Router.withApi(AssignmentsRouter::class.java)
                            .toReviewView(mContext, getItem(position).id)

                    }
                    else -> {}
                }
            }

            // Button taps follow the row's own status, not the tab's.
            setOnItemChildClickListener { _, view, position ->
                val entity = getItem(position)

                when (entity.status) {
                    AssignmentsStatus.HAS -> when (view.id) {
                        R.id.btn_right -> {
                            // The right button of a HAS row opens the correction screen with the
                            // row's id and grade id.
                            Router.withApi(AssignmentsRouter::class.java)
                                .toCorrectView(mContext, entity.id, entity.gradeId,  object : CallbackAdapter() {
                                    override fun onSuccess(result: RouterResult) {
                                        super.onSuccess(result)
                                        // Takes the row out of the data list and the view together.
                                        remove(entity)
                                    }
                                })
                        }
                        R.id.btn_left -> {
                            // The left button opens the return screen, and on success closes the
                            // hosting activity, not just this tab.
                            Router.withApi(AssignmentsRouter::class.java)
                            .toCorrectReturnView(mContext, entity.id, object : CallbackAdapter() {
                                override fun onSuccess(result: RouterResult) {
                                    super.onSuccess(result)
                                    activity?.finish()
                                }
                            })
                        }
                    }
                    // INIT and FINISH rows react only to the right button, which opens the
                    // evaluation view.
                    AssignmentsStatus.INIT, AssignmentsStatus.FINISH -> when (view.id) {
                        R.id.btn_right -> {
                            Router.withApi(AssignmentsRouter::class.java)
                                .toEvaluationView(mContext, entity.id)
                        }
                    }
                    // RETURN and RETURN_SUCCESS rows open the reason view from the right button.
                    AssignmentsStatus.RETURN, AssignmentsStatus.RETURN_SUCCESS -> when (view.id) {
                        R.id.btn_right -> {
                            Router.withApi(AssignmentsRouter::class.java)
                                .toReasonView(mContext, entity.id)
                        }
                    }
                    else -> {}
                }

            }

        }

        mViewBinding.baseLayoutList.run {
            setHasFixedSize(true)
            // Transparent dividers 15 pt high, also above the first row and below the last, give
            // even spacing around rows. pt2Px turns the size into pixels.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .showFirstDivider()
                    .showLastDivider()
                    .size(AdaptScreenUtils.pt2Px(15f))
                    .build())
            adapter = mAssignmentsHistoryAdapter
        }
    }

    override fun initData() {
        // Fires the refresh listener, so the first page loads on the same path as a
        // pull-to-refresh.
        mViewBinding.baseLayoutRefresh.autoRefresh()
    }

    override fun onReloadClicked() {
        super.onReloadClicked()
        // As on the square: back to the progress view, then the first page again.
        showProgress(true)
        initData()
    }

    /**
     * Each call observes a fresh LiveData from the view model, with this fragment as owner.
     * Example: refresh loads page 1, a load-more asks for page 2, and another asks for page 3. If
     * that one fails, the counter drops back to 2, so the next load-more asks for page 3 again.
     */
    private fun requestHistoryData(
        isRefresh: Boolean,
        userId: String?,
    ) {
        lifecycleScope.launch {
            if (isRefresh) {
                mCurrentPage = 1
            } else {
                mCurrentPage += 1
            }
            mSquareViewModel.getSquareHistoryData(
                mAssignmentsStatus, userId, mCurrentPage).observe(
                this@AssignmentsHistoryFragment,
                {
                    // Success may be followed by more pages, NoMore carries the last page, and
                    // Failure carries the error.
                    when (it) {
                        is ApiPageResult.Success -> {
                            val assignments = it.value
                            if (isRefresh) {
                                showContent(true)
                                // On refresh, setNewInstance swaps in the whole list; on
                                // load-more, addData appends to it.
                                mAssignmentsHistoryAdapter.setNewInstance(assignments.toMutableList())
                                mViewBinding.baseLayoutRefresh.finishRefresh(true)
                            } else {
                                mAssignmentsHistoryAdapter.addData(assignments)
                                mViewBinding.baseLayoutRefresh.finishLoadMore(true)
                            }
                            log("getSquareSimulateData--ui->")
                        }
                        is ApiPageResult.NoMore -> {
                            val assignments = it.value
                            if (isRefresh) {
                                // An empty first page shows the empty state instead of the list.
                                if (assignments.isEmpty()) {
                                    showEmpty(true)
                                } else {
                                    showContent(true)
                                }
                                mAssignmentsHistoryAdapter.setNewInstance(assignments.toMutableList())
                                mViewBinding.baseLayoutRefresh.apply {
                                    // This first page is also the last, so further load-more is
                                    // blocked.
                                    setNoMoreData(true)
                                }
                            } else {
                                mAssignmentsHistoryAdapter.addData(assignments)
                                mViewBinding.baseLayoutRefresh.apply {
                                    // Ends the load-more and marks that no more pages exist, in
                                    // one call.
                                    finishLoadMoreWithNoMoreData()
                                }
                            }
                        }
                        is ApiPageResult.Failure -> {
                            val throwable = it.throwable
                            if (isRefresh) {
                                // The error view's reload path, onReloadClicked, starts again from
                                // page 1.
                                showError(true)
                                mCurrentPage = 1
                                mViewBinding.baseLayoutRefresh.finishRefresh(false)
                            } else {
                                // Undoes the increment made at the start of this request.
                                mCurrentPage -= 1
                                mViewBinding.baseLayoutRefresh.finishLoadMore(false)
                            }
                            toast(throwable.localizedMessage)
                            log("getSquareSimulateData--ui->${throwable.localizedMessage}")
                        }
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The pager passes both keys that getBundle reads.
         */
        fun newInstance(bundle: Bundle? = null): AssignmentsHistoryFragment {
            return AssignmentsHistoryFragment().apply {
                arguments = bundle
            }
        }
    }


}
