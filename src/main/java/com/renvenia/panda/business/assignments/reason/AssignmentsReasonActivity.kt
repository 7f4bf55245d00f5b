/*
 * Shows why an assignment was returned. Once the page has loaded, it asks the view model for the
 * return reason, using the account's user id, the assignment id and the user status, and observes
 * the result. On success it shows the teacher's avatar, name, reason type and remark, and gives
 * the image list to the pager adapter. On failure it shows the error message as a toast. Selecting
 * any pager page sets every image view the adapter can return back to scale 1.
 */
package com.renvenia.panda.business.assignments.reason

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReturnReasonEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityReasonBinding
import com.renvenia.panda.business.assignments.preview.PreviewAdapter
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.github.chrisbanes.photoview.PhotoView
import com.xiaojinzi.component.Component
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 驳回具体原因
 */
class AssignmentsReasonActivity : BaseActivity<AssignmentsActivityReasonBinding>() {

    @JvmField
    var mAccountService: AccountService? = null

    /** 题目Id */
    @JvmField
    var mAssignmentsId: Int = 0

    private val mPreviewAdapter = PreviewAdapter()

    private val mSquareViewModel by viewModel<AssignmentsViewModel>()

    /** [ViewBinding] */
    override fun initContentView(): AssignmentsActivityReasonBinding {
        return AssignmentsActivityReasonBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        mViewBinding.vpPreview.apply {
            // The pager's first child is its inner scrolling list, so turning off overscroll there
            // removes the edge effect.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            adapter = mPreviewAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Only views the adapter can return are reset; a null result fails the check
                    // and is skipped.
                    for (index in 0 until mPreviewAdapter.itemCount) {
                        val view = mPreviewAdapter.getViewByPosition(index, R.id.iv_assignments)
                        if (view != null && view is PhotoView) {
                            view.setScale(1f)
                        }
                    }
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            // If the account service or its status is null, the request is never made and the page
            // stays empty with no message.
            val userStatus = mAccountService?.userStatus() ?: return@launch

            with(mSquareViewModel) {
                getReasonSimulate(mAccountService?.userId, mAssignmentsId,
                    userStatus).observe(this@AssignmentsReasonActivity, Observer {
                    // Any other ApiResult state is ignored.
                    if (it is ApiResult.Success) {
                        displayData(it.value)
                    }
                    if (it is ApiResult.Failure) {
                        toast(it.throwable.message)
                    }
                })
            }
        }
    }


    /** 展示数据 */
    private fun displayData(data: AssignmentsReturnReasonEntity) {
        mViewBinding.ivAvatar.loadImage(data.teacherAvatar, circleCrop = true)
        mViewBinding.tvName.text = data.teacherName
        mViewBinding.tvReasonType.text =
            getString(R.string.assignments_correct_return_value, data.reasonName)
        mViewBinding.tvReasonName.text =
            getString(R.string.assignments_correct_return_remark_value, data.reason)

        // Each load replaces the adapter's whole item list with a new mutable list of the images.
        mPreviewAdapter.setNewInstance(data.images.toMutableList())
    }
}
