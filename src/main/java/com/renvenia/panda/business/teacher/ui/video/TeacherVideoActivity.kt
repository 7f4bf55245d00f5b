/*
 * Plays one video full screen: the optional mVideoUrl is handed to the binding's video view, and
 * the activity finishes either when playback completes or when the close button is tapped.
 */
package com.renvenia.panda.business.teacher.ui.video

import android.os.Bundle
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.databinding.TeacherActivityVideoBinding
import com.xiaojinzi.component.Component

class TeacherVideoActivity : BaseActivity<TeacherActivityVideoBinding>() {

    @JvmField
    var mVideoUrl: String? = null

    override fun initContentView(): TeacherActivityVideoBinding {
        return TeacherActivityVideoBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Runs before mVideoUrl is read below, so the value it assigns is the one played; if the
        // URL stays null, nothing is played.
        Component.inject(this)
        val videoView = mViewBinding.video
        videoView.onCompleteListener = { finish() }
        videoView.bindLifecycle(this)
        mVideoUrl?.let { videoView.playVideo(it) }
        with(mViewBinding.btnClose) {
            onClick(800) { finish() }
        }
    }

}
