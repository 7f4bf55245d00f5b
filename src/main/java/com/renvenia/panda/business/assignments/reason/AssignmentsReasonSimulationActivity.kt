/*
 * Shows why an assignment was returned, with its preview images, and lets the user go on to a
 * correction simulation. Component.inject fills the @JvmField fields, which the click handlers and
 * loadData then read. loadData asks the view model for the return reason and passes a successful
 * result to displayData. displayData fills the reason text, enables the resume button and replaces
 * the pages of the PreviewAdapter that the pager shows.
 */
package com.renvenia.panda.business.assignments.reason

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReturnReasonEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityReasonSimulationBinding
import com.renvenia.panda.business.assignments.preview.PreviewAdapter
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.github.chrisbanes.photoview.PhotoView
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 退回模拟页面
 */
class AssignmentsReasonSimulationActivity : BaseActivity<AssignmentsActivityReasonSimulationBinding>() {


    override fun initContentView(): AssignmentsActivityReasonSimulationBinding =
        AssignmentsActivityReasonSimulationBinding.inflate(layoutInflater)

    // 作业Id
    @JvmField
    var mAssignmentsId = 0

    /**
     * Sent with the assignment id to the correction simulation route, and stays 0 unless injection
     * sets it.
     */
    @JvmField
    var mGradeId = 0


    /**
     * Nullable, and loadData requests nothing while this is null.
     */
    @JvmField
    var mAccountService: AccountService? = null

    /**
     * Unsynchronized lazy init; it is only touched from the main thread, since lifecycleScope
     * launches on the main dispatcher.
     */
    private val mSquareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AssignmentsViewModel>()
    }

    /**
     * One adapter, shared by the pager and displayData, so new data replaces the pages already
     * shown.
     */
    private val mPreviewAdapter = PreviewAdapter()

    override fun initUiAndListener(bundle: Bundle?) {
        // Runs first so the log and later handlers see injected ids rather than the default 0.
        Component.inject(this)
        log("作业id---->$mAssignmentsId")

        with(mViewBinding) {
            baseToolbar.run {
                setLeftBtnClick {
                    finish()
                }
                setRightTextClick {
                    Router.withApi(AssignmentsRouter::class.java)
                        .toSquareRuleView(this@AssignmentsReasonSimulationActivity)
                }
            }
            baseToolbar.setLeftBtnClick {
                finish()
            }

            btnResume.run {
                setOnClickListener {
                    // Debounce: a click counts only when more than 800 ms have passed since the
                    // shared lastClickTime. For example, clicks at 1000 ms and 1500 ms trigger
                    // once, while a Checkable button skips the check.
                    val currentClickTime: Long = Calendar.getInstance().timeInMillis
                    if (currentClickTime - lastClickTime > 800 || this is Checkable) {
                        lastClickTime = currentClickTime
                        Router.withApi(AssignmentsRouter::class.java)
                            .toCorrectSimulationView(
                                this@AssignmentsReasonSimulationActivity,
                                mAssignmentsId, mGradeId,
                                object : CallbackAdapter() {
                                    // Closes this page only when the correction route reports
                                    // success.
                                    override fun onSuccess(result: RouterResult) {
                                        super.onSuccess(result)
                                        finish()
                                    }
                                })
                    }
                }
            }

            vpPreview.run {
                // ViewPager2 keeps its pages in an internal RecyclerView as child 0.
                val recyclerView = vpPreview.getChildAt(0)
                // 关闭内部列表的越界回弹效果
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                adapter = mPreviewAdapter
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Every bound page is reset, not just the selected one, so a page zoomed
                        // earlier shows at scale 1 when revisited. Positions whose view is not
                        // bound return null and are skipped.
                        for (index in 0 until mPreviewAdapter.itemCount) {
                            mPreviewAdapter.getViewByPosition(
                                index,
                                R.id.iv_assignments
                            )?.run {
                                if (this is PhotoView) {
                                    // 切换到下一页重置
                                    setScale(1f)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            // If the service is missing or the status is null, the coroutine ends and nothing is
            // loaded.
            val status = mAccountService?.userStatus() ?: return@launch
            // The activity is the observer owner, so results stop arriving once it is destroyed.
            mSquareViewModel.getReasonSimulate(mAccountService?.userId, mAssignmentsId, status)
                .observe(
                    this@AssignmentsReasonSimulationActivity,
                    Observer { result ->
                        if (result is ApiResult.Success) {
                            val data = result.value
                            displayData(data)
                        }
                        // A failure shows only the throwable's message, and any other result state
                        // is ignored.
                        if (result is ApiResult.Failure) {
                            toast(result.throwable.message)
                        }
                    })
        }
    }

    private fun displayData(data: AssignmentsReturnReasonEntity) {
        with(mViewBinding) {
            tvReason.text = data.reason
            btnResume.isEnabled = true
            // toMutableList gives the adapter its own new list in place of the entity's images.
            mPreviewAdapter.setNewInstance(data.images.toMutableList())
        }
    }
}
