/*
 * Shows the photo of one assignment detail with its tags and plays the voice tags through the
 * shared VoiceHelper player. The detail is fetched by id through the view model, using the account
 * service's user id and teacher status. mAccountService stays null until Component.inject runs in
 * initUiAndListener, and loadData sends no request while it is null. The player callback writes
 * the remaining seconds to whichever voice button was tapped last. That button is reset on pause,
 * and the callback is cleared on destroy.
 */
package com.renvenia.panda.business.assignments.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivityReviewDetailBinding
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import com.renvenia.panda.business.assignments.view.MultipleType
import com.renvenia.panda.business.assignments.view.OnPhotoTagListener
import com.renvenia.panda.business.assignments.view.PandaVoiceButton
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssignmentsReviewDetailActivity : BaseActivity<AssignmentsActivityReviewDetailBinding>(), OnPhotoTagListener {

    /**
     * Filled by Component.inject; while it is null, loadData sends no request.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    /**
     * Filled by Component.inject from the attribute named assignments_detail_id, otherwise it
     * stays 0.
     */
    @JvmField
    @AttrValueAutowiredAnno("assignments_detail_id")
    var mAssignmentsDetailId: Int = 0

    /**
     * The voice button of the tag tapped last; the player callback writes its countdown here.
     */
    private var mVoiceButton: PandaVoiceButton? = null

    private val mSquareViewModel by viewModel<AssignmentsViewModel>()

    override fun initContentView(): AssignmentsActivityReviewDetailBinding {
        return AssignmentsActivityReviewDetailBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this@AssignmentsReviewDetailActivity)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }

        // VoiceHelper is a singleton, so this replaces any earlier callback until onDestroy clears
        // it.
        VoiceHelper.getInstance().setCallback(object : VoiceHelper.VoiceCallback {
            override fun callback(callBackState: VoiceHelper.CallBackState, helper: VoiceHelper, vararg any: Any?) {
                when (callBackState) {
                    VoiceHelper.CallBackState.PROGRESS -> {
                        helper.mediaPlayer?.run {
                            // Integer division of milliseconds: duration 12500 and position 3000
                            // give 9 seconds left.
                            val time = (this.duration - this.currentPosition) / 1000
                            mVoiceButton?.setVoiceTime(time)
                        }
                    }
                    VoiceHelper.CallBackState.COMPLETE -> {
                        helper.mediaPlayer?.run {
                            // After playback ends the button shows the full length again, so 12500
                            // ms shows 12.
                            val time = this.duration / 1000
                            mVoiceButton?.setVoiceTime(time)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Resetting the button here keeps it from showing a stale countdown once playback stops.
        if (VoiceHelper.getInstance().isPlaying) {
            mVoiceButton?.reset()
            VoiceHelper.getInstance().stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared player must not keep this screen through its callback.
        VoiceHelper.getInstance().setCallback(null)
    }

    override fun loadData() {
        super.loadData()
        // A null user status means no request is made.
        mAccountService?.userStatus()?.run {
            requestDetail(this)
        }
    }

    private fun requestDetail(teacherStatus: TeacherStatus) {
        // The result is observed with this activity as lifecycle owner, so updates arrive only
        // while it is active.
        lifecycleScope.launch {
            mSquareViewModel.getAssignmentsAttach(
                mAccountService?.userId,
                mAssignmentsDetailId,
                teacherStatus
            ).observe(this@AssignmentsReviewDetailActivity) {
                if (it is ApiResult.Success) {
                    val attachEntity = it.value
                    mViewBinding.ivVoiceTag.run {
                        this.setOnPhotoTagListener(this@AssignmentsReviewDetailActivity)
                        // The listener is attached at once, but the image and tags are handed to
                        // the view 500 ms later.
                        ThreadUtils.runOnUiThreadDelayed({
                            this.setData(
                                attachEntity.image,
                                attachEntity.imageData.toMutableList()
                            )
                        }, 500)
                    }
                }

                // A failure shows only the throwable's message as a toast.
                if (it is ApiResult.Failure) {
                    toast(it.throwable.message)
                }
            }
        }
    }

    override fun onVoiceMarkClickListener(voiceUrl: String, multipleType: MultipleType, view: View) {
        // The previous button is reset in both branches before the new state is chosen.
        mVoiceButton?.reset()
        // Tapping a different tag makes its button the target and restarts playback with the new
        // url; tapping the same tag toggles play and stop. The cast throws if the view is not a
        // PandaVoiceButton.
        if (mVoiceButton != view) {
            mVoiceButton = view as PandaVoiceButton
            VoiceHelper.getInstance().stop()
            VoiceHelper.getInstance().play(voiceUrl)
        } else {
            if (VoiceHelper.getInstance().isPlaying) {
                VoiceHelper.getInstance().stop()
            } else {
                VoiceHelper.getInstance().play(voiceUrl)
            }
        }
    }

    override fun onDetailMarkClickListener(detailId: Int) {
    }

    override fun onTextMarkClickListener(text: String) {
    }


}
