/*
 * Runs the correction screen for a simulated assignment, where a ViewPager2 shows one page per
 * assignment image and swiping is disabled, so pages change only through buttons and bus events.
 * loadData triggers requestAssignmentsData, and on success displayUi builds the adapter and wires
 * the buttons before handlePage jumps to the first uncorrected image. mCurrentPosition is shared
 * state: the pager callback, handlePage and the page-event observer write it, while the toolbar
 * actions and page label read it. mIsLoadData decides whether back asks for confirmation.
 */
package com.renvenia.panda.business.assignments.correct

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.assignments.ASSIGNMENTS_ACTION_PAGE
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsDataEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityCorrectBinding
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * DES: 批改模拟作业页面
 */
class AssignmentsCorrectSimulationActivity : BaseActivity<AssignmentsActivityCorrectBinding>() {

    @JvmField
    var mAssignmentsId = 0

    @JvmField
    var mGradeId = 0


    @JvmField
    var mAccountService: AccountService? = null

    private val mSquareViewModel by viewModel<AssignmentsViewModel>()

    private var mPageAdapter: AssignmentsCorrectPageAdapter? = null

    /**
     * Becomes true only after a successful load; from then on the back button shows the cancel
     * dialog instead of finishing at once.
     */
    private var mIsLoadData = false

    /**
     * 当前页面
     */
    private var mCurrentPosition = 0

    override fun initContentView() = AssignmentsActivityCorrectBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Runs first so that any values it injects are in place before the id is logged and before
        // loadData uses them.
        Component.inject(this)

        log("作业id--->>>$mAssignmentsId")

        mViewBinding.root.keepScreenOn = true

        mViewBinding.btnBack.onClick {
            when {
                mIsLoadData -> displayCancelDialog()
                else -> finish()
            }
        }

        mViewBinding.vpEdit.apply {
            // A ViewPager2's only child is its internal RecyclerView, so the overscroll effect is
            // turned off there.
            val recyclerView = getChildAt(0)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // Page changes now come only from setCurrentItem calls in handlePage and the bus
            // observer.
            isUserInputEnabled = false
        }
    }

    override fun loadData() {
        super.loadData()

        requestAssignmentsData()
    }

    private fun requestAssignmentsData() {
        lifecycleScope.launch {
            // The result is LiveData observed with this activity as owner, so each emission is
            // handled only while the activity is active.
            mSquareViewModel.getAssignmentsSimulate(mAccountService?.userId, mAssignmentsId)
                .observe(this@AssignmentsCorrectSimulationActivity, { result ->
                    if (result is ApiResult.Success) {
                        val value = result.value

                        // Set before the UI is built, so a back press after any successful load
                        // triggers the confirmation.
                        mIsLoadData = true

                        displayUi(value)

                        handlePage(value)
                    }
                    if (result is ApiResult.Failure) {
                        val throwable = result.throwable
                        toastTip(throwable.localizedMessage)
                    }
                })
        }
    }

    /**
     * 处理批改页面
     */
    private fun handlePage(data: AssignmentsDataEntity) {
        // Moves to the first image whose assignmentData is empty, since that is the first page not
        // yet corrected. For example, with three images where only the first has data,
        // mCurrentPosition ends at 1 and the pager and page label show page 2. If every image has
        // data, the pager is never moved, and mCurrentPosition is left equal to the image count.
        data.images.forEach {
            if (it.assignmentData.isEmpty()) {
                mViewBinding.vpEdit.setCurrentItem(mCurrentPosition, false)
                displayPageMessage(data.images.size)
                return
            }
            mCurrentPosition++
        }
    }

    private fun displayUi(data: AssignmentsDataEntity) {
        displayPageMessage(data.images.size)

        // Each image becomes one page, and the fragments are read back from mFragments by
        // position.
        mPageAdapter =
            AssignmentsCorrectPageAdapter(mAssignmentsId, mGradeId, data.images, this).apply {
                mViewBinding.vpEdit.adapter = this
            }
        // Keeps mCurrentPosition in step with the pager after every selection, including
        // programmatic ones.
        mViewBinding.vpEdit.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                mCurrentPosition = position

                loge("当前页面 $position")
            }
        })

        // 上一页
        mViewBinding.tvPrevious.onClick {
            // Forwards to the fragment on the current page; the cast requires every adapter
            // fragment to be an AssignmentsCorrectFragment.
            mPageAdapter?.mFragments?.get(mCurrentPosition)?.let {
                (it as AssignmentsCorrectFragment).pagePrevious()
            }
        }

        // 批改预览
        mViewBinding.tvPreview.onClick {
            Router.withApi(AssignmentsRouter::class.java)
                .toPreviewView(this, mAssignmentsId)
        }

        // 旋转
        mViewBinding.tvRotation.onClick {
            mPageAdapter?.mFragments?.get(mCurrentPosition)?.let {
                (it as AssignmentsCorrectFragment).rotationAction()
            }
        }

        // 撤回
        mViewBinding.tvUndo.onClick {
            // The return screen reports back through the callback, and only a success result
            // closes this activity.
            Router.withApi(AssignmentsRouter::class.java)
                .toCorrectReturnView(this, mAssignmentsId, object : CallbackAdapter() {
                    override fun onSuccess(result: RouterResult) {
                        super.onSuccess(result)

                        finish()
                    }
                })
        }

        // 响应下一页和上一页
        LiveEventBus.get(ASSIGNMENTS_ACTION_PAGE, Boolean::class.java)
            .observe(this, { next ->
                when {
                    // True moves one page forward. False moves one page back, except at page 0,
                    // where the event is ignored and neither the pager nor the label changes. For
                    // example, false at position 2 sets position 1 and the label shows page 2.
                    next -> mCurrentPosition += 1
                    else -> when {
                        mCurrentPosition == 0 -> return@observe
                        else -> mCurrentPosition -= 1
                    }
                }

                mViewBinding.vpEdit.setCurrentItem(mCurrentPosition, false)

                displayPageMessage(data.images.size)
            })
    }

    /**
     * 显示页面信息
     */
    private fun displayPageMessage(totalPage: Int) {
        // Previous is hidden on the first page, because there is nothing before it.
        mViewBinding.tvPrevious.isVisible = mCurrentPosition != 0

        // The label is one-based: with mCurrentPosition 0 and five images, the resource is
        // formatted with 1 and 5.
        mViewBinding.tvPage.text =
            getString(R.string.assignments_correct_page, mCurrentPosition + 1, totalPage)
    }

    /**
     * 提示撤回作业
     */
    private fun displayCancelDialog() {
        // The trailing lambda closes the activity, so leaving happens only through the dialog's
        // confirmation.
        DialogHelper.showCancelAssignmentsDialog(
            context = this,
            titleRes = R.string.assignments_correct_cancel
        ) { finish() }
    }
}
