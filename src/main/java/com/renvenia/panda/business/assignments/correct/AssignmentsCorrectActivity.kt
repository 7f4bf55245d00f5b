/*
 * Runs the screen where a user answers an assignment one image page at a time against a time
 * limit. After injection, loadData asks the view model for the assignment. On success the screen
 * builds a ViewPager2 of per-image fragments, jumps to the first unanswered image and starts a
 * countdown from the assignment's timeout. Paging comes only from buttons and a LiveEventBus
 * boolean, and mCurrentPosition is the page index they all share. When the countdown ends, the
 * screen reports the timeout in the background and finishes; onDestroy cancels the timer.
 */
package com.renvenia.panda.business.assignments.correct

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.network.ApiResult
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * 作业答题
 */
class AssignmentsCorrectActivity : BaseActivity<AssignmentsActivityCorrectBinding>() {

  internal val mSquareViewModel: AssignmentsViewModel by viewModel()

  /**
   * Created in startCountDown after data loads, and cancelled in onDestroy.
   */
  private var mCountDownTimer: CountDownTimer? = null

  @JvmField
  internal var mAssignmentsId: Int = 0

  /**
   * Shared page index that the previous and rotate clicks use to pick a fragment; handlePage, the
   * page callback and the bus observer all change it.
   */
  internal var mCurrentPosition = 0

  internal var mPageAdapter: AssignmentsCorrectPageAdapter? = null

  /**
   * Becomes true after a successful load, and from then on the back button asks for confirmation
   * instead of finishing at once.
   */
  internal var mIsLoadData = false

  @JvmField
  internal var mGradeId: Int = 0

  @JvmField
  internal var mAccountService: AccountService? = null

  override fun initContentView(): AssignmentsActivityCorrectBinding {
    return AssignmentsActivityCorrectBinding.inflate(layoutInflater)
  }

  override fun initUiAndListener(savedInstanceState: Bundle?) {
    // Injection runs before the id is logged or used by any request.
    Component.inject(this)
    log("作业id---->>>$mAssignmentsId")
    mViewBinding.root.keepScreenOn = true
    mViewBinding.btnBack.onClick {
      if (mIsLoadData) {
        // 弹窗提示是否退出本次作业
        displayCancelDialog()
      } else {
        finish()
      }
    }
    mViewBinding.vpEdit.let {
      // The first child of a ViewPager2 is its inner RecyclerView, and turning off over-scroll
      // there removes the edge glow.
      val recyclerView = it.getChildAt(0)
      recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
      // 不允许滚动，使用按钮点击滚动
      it.isUserInputEnabled = false
    }
  }

  override fun loadData() {
    super.loadData()
    requestAssignmentsData()
  }

  /**
   * 请求获取作业数据
   */
  private fun requestAssignmentsData() {
    lifecycleScope.launch {
      mSquareViewModel.getAssignments(mAccountService?.userId, mAssignmentsId)
          .observe(this@AssignmentsCorrectActivity, Observer {
            // Order matters: displayUi installs the adapter before handlePage moves to a page, and
            // the countdown starts only after both.
            if (it is ApiResult.Success) {
              val data = it.value
              mIsLoadData = true
              displayUi(data)
              // 如果数据 字段是空的，重定向传过去索引
              handlePage(data)
              startCountDown(data)
            }
            if (it is ApiResult.Failure) {
              // A failed request only shows its message, so mIsLoadData stays false and back still
              // finishes directly.
              val throwable = it.throwable
              toastTip(throwable.localizedMessage)
            }
          })
    }
  }

  /**
   * 处理页跳转问题
   */
  internal fun handlePage(data: AssignmentsDataEntity) {
    // Advances mCurrentPosition past every image whose assignmentData is already filled and stops
    // on the first empty one, whose number the page label then shows. If all images are filled,
    // the loop ends with mCurrentPosition equal to images.size and no page change is made.
    for (image in data.images) {
      if (image.assignmentData.isEmpty()) {
        // For example, if the first two images already have data, mCurrentPosition is 2 here and
        // the label reads 3 of the total.
        mViewBinding.vpEdit.setCurrentItem(mCurrentPosition, false)
        displayPageMessage(data.images.size)
        break
      }
      mCurrentPosition += 1
    }
  }

  internal fun displayUi(data: AssignmentsDataEntity) {
    displayPageMessage(data.images.size)
    mPageAdapter = AssignmentsCorrectPageAdapter(
        mAssignmentsId,
        mGradeId,
        data.images,
        this
    )
    mViewBinding.vpEdit.let {
      it.adapter = mPageAdapter
      // 设置监听
      it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // The callback also fires on setCurrentItem calls from code, which keeps mCurrentPosition
        // in line with the visible page.
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          mCurrentPosition = position
          "当前页面 $position".loge()
        }
      })
    }
    // 点击返回上一页
    mViewBinding.tvPrevious.onClick {
      // Previous is delegated to the current fragment; the cast assumes every entry in mFragments
      // is an AssignmentsCorrectFragment.
      mPageAdapter?.let {
        (it.mFragments[mCurrentPosition] as AssignmentsCorrectFragment).pagePrevious()
      }
    }

    // 点击预览
    mViewBinding.tvPreview.onClick {
      Router.withApi(AssignmentsRouter::class.java).toPreviewView(this@AssignmentsCorrectActivity, mAssignmentsId)
    }

    // 点击旋转
    mViewBinding.tvRotation.onClick {
      mPageAdapter?.let {
        (it.mFragments[mCurrentPosition] as AssignmentsCorrectFragment).rotationAction()
      }
    }

    // 点击撤销结束作业
    mViewBinding.tvUndo.onClick {
      Router.withApi(AssignmentsRouter::class.java)
        .toCorrectReturnView(this@AssignmentsCorrectActivity, mAssignmentsId, object : CallbackAdapter() {
          // This screen closes only when the routed return view reports success.
          override fun onSuccess(result: RouterResult) {
            super.onSuccess(result)
            finish()
          }
        })
    }

    // 翻页操作
    LiveEventBus.get(ASSIGNMENTS_ACTION_PAGE, Boolean::class.java)
        .observe(this) {
          // true moves forward one page, and false moves back one page unless already on the
          // first, which is ignored.
          if (it) {
            mCurrentPosition += 1
          } else {
            if (mCurrentPosition == 0) return@observe
            mCurrentPosition -= 1
          }
          // The page change has no animation, and the label is refreshed afterwards because it
          // reads mCurrentPosition.
          mViewBinding.vpEdit.setCurrentItem(mCurrentPosition, false)
          displayPageMessage(data.images.size)
        }
  }

  internal fun startCountDown(data: AssignmentsDataEntity) {
    // timeout is taken as seconds: 90 gives 90000 ms, counted down with one tick per second.
    val duration = data.timeout * 1000L
    mCountDownTimer = object : CountDownTimer(duration, 1000) {
      override fun onFinish() {
        // The toast and the timer text appear only while the screen is resumed, but the timeout
        // report and finish always happen.
        if (mIsResume) {
          // 超时提示
          ToastUtils.showShort(R.string.assignments_correct_timeout)
        }
        // 通知后台作业超时
        CoroutineScope(Dispatchers.IO).launch {
          mSquareViewModel.timeout(mAccountService?.userId, mAssignmentsId)
        }
        finish()
      }

      override fun onTick(millisUntilFinished: Long) {
        if (mIsResume) {
          mViewBinding.tvTime.text = getString(
              R.string.assignments_correct_timeout_value,
              formatDuration((millisUntilFinished / 1000).toInt())
          )
        }
      }
    }
    mCountDownTimer?.start()
  }

  override fun onDestroy() {
    super.onDestroy()
    // A screen left before time-up reports no timeout later.
    mCountDownTimer?.cancel()
  }

  private fun displayPageMessage(size: Int) {
    // Previous is hidden on the first page.
    mViewBinding.tvPrevious.visibility = if (mCurrentPosition == 0) View.GONE else View.VISIBLE
    // The label is 1-based: position 0 of 5 pages shows 1 and 5.
    mViewBinding.tvPage.text = getString(R.string.assignments_correct_page, mCurrentPosition + 1, size)
  }

  internal fun displayCancelDialog() {
    // Confirming the dialog finishes the screen.
    DialogHelper.showCancelAssignmentsDialog(this, R.string.assignments_correct_cancel) {
      finish()
    }
  }

  /**
   * 格式化 时间，显示倒计时时间
   */
  internal fun formatDuration(duration: Int): String {
    val sb = StringBuilder(8)
    // 分钟
    val minute = duration / 60
    // 秒
    val second = duration % 60
    // Example: 125 seconds gives minute 2 and second 5, so the text is 02′05″; minutes above 99
    // print more than two digits.
    sb.append(String.format(Locale.getDefault(), "%02d", minute)).append("′")
        .append(String.format(Locale.getDefault(), "%02d", second)).append("″")
    return sb.toString()
  }

}
