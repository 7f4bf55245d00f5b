/*
 * Shows one assignment's photo with its tags, taking the entity from the Parcelable argument
 * "assignments". A tap on a tag is handled by its kind: a voice tag toggles playback on the shared
 * VoiceHelper, a detail tag opens the review detail screen through the router, and a text tag
 * opens a dialog. toggleMarkView, resetMarkView and scaleDefault let the host forward actions to
 * the photo tag view. Playback is stopped whenever the fragment pauses.
 */
package com.renvenia.panda.business.assignments.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.renvenia.panda.base.BaseFragment
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewDataEntity
import com.renvenia.panda.business.assignments.databinding.AssignmentsFragmentReviewBinding
import com.renvenia.panda.business.assignments.helper.VoiceHelper
import com.renvenia.panda.business.assignments.view.MultipleType
import com.renvenia.panda.business.assignments.view.OnPhotoTagListener
import com.xiaojinzi.component.impl.Router

class AssignmentsReviewFragment : BaseFragment<AssignmentsFragmentReviewBinding>(), OnPhotoTagListener {

    /**
     * Stays null when the bundle lacks the "assignments" key, and then initData shows nothing.
     */
    private var mAssignment: AssignmentsReviewDataEntity? = null

    companion object {
        /**
         * The bundle should carry the entity under "assignments", which getBundle reads.
         */
        fun newInstance(bundle: Bundle? = null): AssignmentsReviewFragment {
            val fragment = AssignmentsReviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        mAssignment = bundle.getParcelable("assignments")
    }

    override fun initContentView(inflater: LayoutInflater): AssignmentsFragmentReviewBinding {
        return AssignmentsFragmentReviewBinding.inflate(layoutInflater)
    }

    override fun initUI() {
        showContent(true)
    }

    override fun initData() {
        // The work is posted to the photo view, and setData then waits a further 500 ms inside
        // displayAssignment.
        mViewBinding.photoTagView.post {
            mAssignment?.run {
                displayAssignment(this)
            }
        }

        mViewBinding.root.post {
            log("root width is ${mViewBinding.root.width}")
            log("root height is ${mViewBinding.root.height}")
            log("root measuredHeight is ${mViewBinding.root.measuredHeight}")
            log("root measuredWidth is ${mViewBinding.root.measuredWidth}")

        }
    }

    private fun displayAssignment(data: AssignmentsReviewDataEntity) {
        mViewBinding.photoTagView.run {
            this.setOnPhotoTagListener(this@AssignmentsReviewFragment)

            ThreadUtils.runOnUiThreadDelayed({
                this.setData(data.image, data.imageData.toMutableList())
            }, 500)
        }
    }

    /**
     * No button is tracked here, so while any voice plays, a tap on another voice tag only stops
     * it and does not start the new one.
     */
    override fun onVoiceMarkClickListener(voiceUrl: String, multipleType: MultipleType, view: View) {
        if (VoiceHelper.getInstance().isPlaying) {
            VoiceHelper.getInstance().stop()
        } else {
            VoiceHelper.getInstance().play(voiceUrl)
        }
    }

    override fun onDetailMarkClickListener(detailId: Int) {
        // Hands the tag's detail id to the router to open the review detail screen.
        Router.withApi(AssignmentsRouter::class.java).toReviewDetailView(mContext, detailId)
    }

    override fun onTextMarkClickListener(text: String) {
        DialogHelper.showAssignmentsTextDialog(mContext, text)
    }

    fun toggleMarkView() {
        mViewBinding.photoTagView.toggleMarkView()
    }

    fun resetMarkView() {
        mViewBinding.photoTagView.resetMarkView()
    }

    fun scaleDefault() {
        // A page the pager has let go of has no view left to reset.
        if (view == null) return
        mViewBinding.photoTagView.scaleDefault()
    }

    /**
     * Stops the shared player so the audio does not continue after this page pauses.
     */
    override fun onPause() {
        super.onPause()
        if (VoiceHelper.getInstance().isPlaying) {
            VoiceHelper.getInstance().stop()
        }
    }
}
