package com.renvenia.panda.business.teacher.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 视频播放View：居中放一个系统VideoView，保持视频比例
 *
 * After bindLifecycle, playback pauses with the owner's ON_PAUSE and goes on from the same
 * position at ON_RESUME if it was playing; ON_DESTROY stops it and frees the player.
 */
class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 播放完成回调
     */
    var onCompleteListener: (() -> Unit)? = null

    /**
     * The platform VideoView is named in full because this class has the same simple name.
     */
    private val mVideoView = android.widget.VideoView(context)

    //暂停时的播放位置
    private var mPausedPosition = 0

    //从开始播放到播放完成为true，页面恢复时据此继续播放
    private var mResumeOnStart = false

    private val mLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> pauseVideo()
                Lifecycle.Event.ON_RESUME -> resumeVideo()
                Lifecycle.Event.ON_DESTROY -> {
                    // Removing the observer lets the owner's lifecycle drop its reference to this
                    // view.
                    source.lifecycle.removeObserver(this)
                    mVideoView.stopPlayback()
                }
                else -> Unit
            }
        }
    }

    init {
        // Wrap-content under the centre gravity lets the system view keep the video's aspect ratio
        // inside whatever size this layout gets.
        addView(
            mVideoView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        mVideoView.setOnCompletionListener {
            // Cleared on completion, so the next ON_RESUME does not restart a finished video.
            mResumeOnStart = false
            onCompleteListener?.invoke()
        }
    }

    /**
     * 绑定生命周期，随页面暂停、恢复和销毁
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(mLifecycleObserver)
    }

    /**
     * 播放网络或本地视频
     */
    fun playVideo(url: String) {
        // A new video starts from zero, so a position saved for the previous one is discarded.
        mPausedPosition = 0
        mResumeOnStart = true
        mVideoView.setVideoURI(Uri.parse(url))
        mVideoView.start()
    }

    private fun pauseVideo() {
        if (mVideoView.isPlaying) {
            // The position is saved only while playing, so a second ON_PAUSE does not overwrite
            // it.
            mPausedPosition = mVideoView.currentPosition
            mVideoView.pause()
        }
    }

    private fun resumeVideo() {
        // Only a video started by playVideo and not yet finished resumes, at the position saved on
        // pause.
        if (mResumeOnStart && !mVideoView.isPlaying) {
            mVideoView.seekTo(mPausedPosition)
            mVideoView.start()
        }
    }
}
