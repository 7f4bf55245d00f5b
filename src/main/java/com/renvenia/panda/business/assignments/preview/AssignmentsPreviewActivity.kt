/*
 * Shows one assignment for preview: a swipeable pager of its images, the student's avatar and
 * name, and buttons for text and voice remarks. initUiAndListener injects the autowired fields,
 * sets up the toolbar and wires the pager to PreviewAdapter. loadData reads the teacher status
 * and, if there is one, asks AssignmentsViewModel for the preview of mAssignmentsId. The observed
 * result then fills the adapter, the remark buttons, the avatar and the name. Both injected fields
 * are read in loadData, so injection must already have happened by then.
 */
package com.renvenia.panda.business.assignments.preview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.network.ApiResult.Failure
import com.renvenia.panda.base.network.ApiResult.Success
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityPreviewBinding
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.github.chrisbanes.photoview.PhotoView
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.FiledAutowiredAnno
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 作业预览
 * */
class AssignmentsPreviewActivity :
    BaseActivity<AssignmentsActivityPreviewBinding>() {

    private val mSquareViewModel by viewModel<AssignmentsViewModel>()
    private val mPreviewAdapter = PreviewAdapter()

    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    @JvmField
    @FiledAutowiredAnno
    var mAssignmentsId: Int? = null

    override fun initContentView(): AssignmentsActivityPreviewBinding {
        return AssignmentsActivityPreviewBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Fills mAccountService and mAssignmentsId from their annotations; until this runs both
        // are null.
        Component.inject(this)

        mViewBinding.baseToolbar.apply {
            setBackgroundColor(Color.TRANSPARENT)

            setLeftBtnClick {
                finish()
            }
        }

        // 列表
        mViewBinding.vpPreview.apply {
            // A ViewPager2's first child is its internal RecyclerView, so this turns off the edge
            // overscroll effect of the pages.
            getChildAt(0).overScrollMode =
                View.OVER_SCROLL_NEVER
            adapter = mPreviewAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Every page change resets the zoom of each page's PhotoView to 1, so a page
                    // zoomed earlier shows unzoomed when the user swipes back to it. Positions
                    // without a bound view give no PhotoView and are skipped by the type check.
                    for (index in 0 until mPreviewAdapter.itemCount) {
                        val child = mPreviewAdapter.getViewByPosition(
                            index,
                            R.id.iv_assignments
                        )
                        if (child is PhotoView) {
                            child.scale = 1F
                        }
                    }
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()

        val teacherStatus = mAccountService?.userStatus()
        // With no teacher status nothing is requested and the screen stays empty.
        if (teacherStatus != null) {
            requestPreview(teacherStatus)
        }
    }

    private fun requestPreview(teacherStatus: TeacherStatus) {
        lifecycleScope.launch {
            val result = mSquareViewModel
                .getPreviewData(mAssignmentsId, teacherStatus)
            // The LiveData is observed with the activity as owner, so every emission rebuilds the
            // images, remarks and header. Each call adds a new observer.
            result.observe(this@AssignmentsPreviewActivity) {
                if (it is Success) {
                    val data = it.value
                    log("获取预览信息成功")
                    displayImageData(data.assignments)
                    displayMark(data.textRemarks, data.voiceRemarks)
                    mViewBinding.ivAvatar.loadImage(
                        data.studentAvatar,
                        circleCrop = true
                    )
                    mViewBinding.tvName.text = data.studentName
                }

                if (it is Failure) {
                    toastTip(it.throwable.localizedMessage)
                }
            }
        }
    }

    private fun displayMark(textRemarks: String, voiceRemarks: String) {
        mViewBinding.btnRemarkText.apply {
            // Selected means a remark exists; tapping an unselected button does nothing.
            isSelected = textRemarks.isNotEmpty()
            onClick(time = 800) {
                if (it.isSelected) {
                    DialogHelper.displayAssignmentsRemarkText(
                        this@AssignmentsPreviewActivity,
                        textRemarks
                    )
                }
            }
        }

        mViewBinding.btnRemarkVoice.apply {
            // As with text remarks, an empty voiceRemarks leaves the button unselected, so nothing
            // is played.
            isSelected = voiceRemarks.isNotEmpty()

            onClick(time = 800) {
                if (it.isSelected) {
                    VoiceHelper.getInstance()
                        .play(voiceRemarks)
                }
            }
        }
    }

    private fun displayImageData(data: List<String>) {
        // Replaces the pager's whole list with a mutable copy of the image strings.
        mPreviewAdapter.setNewInstance(data.toMutableList())
    }
}
