/*
 * Shows the review of one assignment as a swipeable image pager. initUiAndListener injects the
 * account service and wires the toolbar. loadData asks AssignmentsViewModel for the review by user
 * id and mAssignmentsId, then observes the result. On success, displayUi puts the entity's images
 * into a ReviewAdapter and resets page zoom on every page change; on failure, the error message is
 * shown as a toast.
 */
package com.renvenia.panda.business.assignments.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityReviewBinding
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssignmentsReviewActivity : BaseActivity<AssignmentsActivityReviewBinding>() {

    @ServiceAutowiredAnno
    @JvmField
    var mAccountService: AccountService? = null
    @JvmField
    var mAssignmentsId: Int = 0
    val mSquareViewModel: AssignmentsViewModel by viewModel()

    override fun initContentView(): AssignmentsActivityReviewBinding {
        return AssignmentsActivityReviewBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Must run before mAccountService is read; otherwise the review request gets a null user
        // id.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }

        // ViewPager2's first child is its internal RecyclerView, so this turns off the over-scroll
        // glow.
        mViewBinding.vpPreview.getChildAt(0).overScrollMode =
            View.OVER_SCROLL_NEVER
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            mSquareViewModel.getReview(
                mAccountService?.userId,
                mAssignmentsId
            ).observe(this@AssignmentsReviewActivity) {
                // Only Success and Failure are handled; any other ApiResult is ignored.
                if (it is ApiResult.Success) {
                    displayUi(it.value)
                }
                if (it is ApiResult.Failure) {
                    toast(it.throwable.message)
                }
            }
        }
    }

    fun displayUi(data: AssignmentsReviewEntity) {

        val reviewAdapter = ReviewAdapter(data.images, this)
        mViewBinding.vpPreview.run {
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            adapter = reviewAdapter

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Reset the zoom of every page when the selection changes
                    val itemCount = reviewAdapter.itemCount
                    for (i in 0 until itemCount ) {
                        // Entries for pages not created yet are null and are skipped. With 3
                        // images, selecting page 2 resets pages 0, 1 and 2.
                        val fragment = reviewAdapter.mFragments.get(i)
                        fragment?.scaleDefault()
                    }
                }
            })
        }
    }
}
