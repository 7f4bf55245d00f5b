/*
 * Runs a single audio call session for the app. init stores the context, gets the PandaAudioImpl
 * instance, calls onInit, registers a private listener and logs in with SDKAPPID, only logging the
 * result. The listener logs each call event. An invitation goes to processInvite, which wakes the
 * screen if it is off, resets a flag on the same instance and starts IMAudioActivity with the call
 * data in a Bundle. unInit removes the listener and destroys the instance, so init must have run
 * first.
 */
package com.renvenia.panda.business.im.audio

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.im.SDKAPPID

object PandaAudioManager {
    private lateinit var mAudioCallback: IAudioCallback
    private val mPandaAudioCallListener = PandaAudioCallListenerImpl()
    private lateinit var mContext: Context


    fun init(context: Context, userId: String, userSign: String) {
        loge("TRTC 初始化", "im")
        // mContext must be set before initAudioCallData runs, because that method passes it to
        // PandaAudioImpl.getInstance.
        mContext = context
        initAudioCallData(userId, userSign)
    }

    /**
     * Calling this before init throws, because mAudioCallback is lateinit and still unassigned.
     */
    fun unInit() {
        mAudioCallback.onRemoveListener(mPandaAudioCallListener)
        PandaAudioImpl.destroyInstance()
    }

    private fun initAudioCallData(userId: String, userSign: String) {
        // 初始化音视频实例
        mAudioCallback = PandaAudioImpl.getInstance(mContext)
        // The instance is initialised and the listener attached before login, so events raised
        // during or after login reach mPandaAudioCallListener.
        mAudioCallback.onInit()
        // 添加监听
        mAudioCallback.onAddListener(mPandaAudioCallListener)
        loge("trtc userId:${userId}", "im")
        // The login result is only logged; nothing is retried or reported to the caller of init.
        mAudioCallback.onLogin(
            SDKAPPID,
            userId,
            userSign,
            object : IAudioCallback.ActionCallback {
                override fun onSuccess() {
                    loge("trtc Login success", "im")
                }

                override fun onError(code: Int, error: String) {
                    loge("trtc Login code:${code} error:${error}", "im")
                }

            })
    }

    /**
     * Apart from onInvited, every callback only logs; onUserVoiceVolume does nothing.
     */
    private class PandaAudioCallListenerImpl : PandaAudioCallListener {

        override fun onInvited(
            senderId: String,
            senderAvatar: String,
            inviteeId: String,
            inviteeAvatar: String,
            id: String,
        ) {
            loge(
                "onInvited senderId:${senderId}" +
                        "  senderAvatar:${senderAvatar} inviteeId:${inviteeId} inviteeAvatar:${inviteeAvatar} " +
                        "id:${id} ", "im"
            )
            processInvite(senderId, senderAvatar, inviteeId, inviteeAvatar, id)
        }

        override fun onError(code: Int, error: String) {
            loge("onError code:${code} error:${error}", "im")
        }

        override fun onUserEnter(userId: String) {
            loge("onUserEnter userId:${userId}", "im")
        }

        override fun onUserLeave(userId: String) {
            loge("onUserLeave userId:${userId}", "im")
        }

        override fun onReject(userId: String) {
            loge("onReject userId:${userId}", "im")
        }

        override fun onNoResp(userId: String?) {
            loge("onNoResp userId:${userId}", "im")
        }

        override fun onCallBusy(userId: String) {
            loge("onCallBusy userId:${userId}", "im")
        }

        override fun onCallCancel() {
            loge("onCallCancel", "im")
        }

        override fun onCallTimeout() {
            loge("onCallTimeout", "im")
        }

        override fun onCallEnd() {
            loge("onCallEnd", "im")
        }

        override fun onUserAudioAvailable(userId: String, isAudioAvailable: Boolean) {
            loge("onUserAudioAvailable userId:${userId} isAudioAvailable:${isAudioAvailable}", "im")
        }

        override fun onUserVoiceVolume(volumeMap: Map<String, Int>) {

        }
    }

    private fun processInvite(
        senderId: String?,
        senderAvatar: String?,
        inviteeId: String?,
        inviteeAvatar: String?,
        assignmentId: String,
    ) {
        val powerManager = Utils.getApp()
            .getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; releasing it
        // straight away leaves the screen to its normal timeout rather than holding it bright.
        if (!powerManager.isScreenOn) {
            val wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "bright"
            )
            wakeLock.acquire()
            wakeLock.release()
        }
        // This is the same instance as mAudioCallback, looked up again through getInstance with
        // the stored context.
        PandaAudioImpl.getInstance(mContext)
            .mWaitingLastActivityFinished = false
        // The id passed in as assignmentId is stored under assignments_id, and the sender and
        // invitee values are put as given, null included.
        val bundle = Bundle()
        bundle.putString("assignments_id", assignmentId)
        bundle.putBoolean("im_audio_typ", false)
        bundle.putString("im_sender_id", senderId)
        bundle.putString("im_sender_avatar", senderAvatar)
        bundle.putString("im_invitee_id", inviteeId)
        bundle.putString("im_invitee_avatar", inviteeAvatar)
        ActivityUtils.startActivity(
            bundle,
            IMAudioActivity::class.java
        )
    }

}
