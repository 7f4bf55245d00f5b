/*
 * Runs one voice-call screen through three states: outgoing invite, incoming ring and in-call. The
 * public @JvmField fields pick the role. loadData registers the activity as a listener on the
 * PandaAudioImpl singleton, which is also the IAudioCallback that call, accept, reject and hangup
 * requests go to. Events coming back either switch to the in-call view, which starts a
 * once-a-second timer on a background HandlerThread and loads a web page, or close the screen
 * through finishActivity. onDestroy unregisters the listener, silences ringing and stops the timer
 * thread.
 */
package com.renvenia.panda.business.im.audio

import android.app.NotificationManager
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ColorUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.lastClickTime
import com.renvenia.panda.business.im.R
import com.renvenia.panda.business.im.databinding.ImActivityAudioBinding
import com.just.agentweb.AgentWeb
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import java.util.Calendar

/**
 * 呼叫界面
 *
 */
class IMAudioActivity : BaseActivity<ImActivityAudioBinding>(), PandaAudioCallListener {
    /**
     * Values held in mCallType; onBackPressed picks its confirmation dialog by them.
     */
    companion object {
        private const val TYPE_CALL = 0 // 主叫
        private const val TYPE_BEING_CALLED = 1 // 被叫
        private const val TYPE_ING = 2 // 通话中
    }

    /**
     * Read once in initUiAndListener to choose TYPE_CALL or TYPE_BEING_CALLED; the false default
     * makes the screen the callee.
     */
    @JvmField
    var mIsInitiative = false // 是否是主动是一个呼叫者
    @JvmField
    var mSenderId: String? = null // 发起者id
    @JvmField
    var mSenderAvatar: String? = null // 发起者头像
    @JvmField
    var mInviteeId: String? = null // 被邀请者id
    @JvmField
    var mInviteeAvatar: String? = null // 被邀请者头像
    private var mAgentWeb: AgentWeb? = null
    /**
     * Seconds since the call view appeared; incremented on the timer thread and shown on the UI
     * thread.
     */
    private var mTimeCount: Int = 0
    /**
     * Passed to onCall when inviting and formatted into the in-call web page address.
     */
    @JvmField
    var mAssignmentsId = "0"
    private var mTimeHandlerThread: HandlerThread? = null

    // 通话类型
    private var mCallType = 0
    private var mVibrator: Vibrator? = null // 震动器
    private var mRingtone: Ringtone? = null // 铃声
    /**
     * Non-null only while the timer runs; startTimeCount uses it to avoid starting a second timer.
     */
    private var mTimeRunnable: Runnable? = null

    @ServiceAutowiredAnno
    @JvmField
    var mAccountService: AccountService? = null

    /**
     * Bound to mTimeHandlerThread's looper, so timer ticks run off the main thread.
     */
    private var mTimeHandler: Handler? = null
    /**
     * Set to the PandaAudioImpl singleton in loadData; until then every ?. call on it does
     * nothing.
     */
    private var mIAudioCallback: IAudioCallback? = null
    override fun onCreateFinish(): Boolean {
        // 锁屏时显示、点亮屏幕并保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        // requestWindowFeature has to run before any content view is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateFinish()
    }

    override fun initContentView(): ImActivityAudioBinding {
        return ImActivityAudioBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Fills the @ServiceAutowiredAnno field that showAudioTip reads.
        Component.inject(this)
        mCallType = if (mIsInitiative) TYPE_CALL else TYPE_BEING_CALLED
        // A set flag means an earlier call screen has already finished, so an incoming screen
        // closes at once. The return leaves mVibrator and mRingtone null, so later ?. calls on
        // them do nothing.
        if (mCallType == TYPE_BEING_CALLED && PandaAudioImpl.getInstance(this).mWaitingLastActivityFinished) {
            // 被叫时若等待标记已设置，直接 finished
            finishActivity()
            return
        }
        // 取消正在显示的其他通知
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        mVibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        mViewBinding.ivSender.loadImage(imageUrl = mSenderAvatar, circleCrop = true)
        mViewBinding.ivInvitee.loadImage(imageUrl = mInviteeAvatar, circleCrop = true)
    }

    override fun loadData() {
        super.loadData()
        val impl = PandaAudioImpl.getInstance(this)
        impl.onAddListener(this)
        mIAudioCallback = impl
        // A fresh thread per screen, quit in onDestroy.
        val thread = HandlerThread("time-count-thread")
        thread.start()
        mTimeHandler = Handler(thread.looper)
        mTimeHandlerThread = thread
        if (mCallType == TYPE_BEING_CALLED) {
            log("作为被叫")
            // With no sender id, the callee gets neither the answer view nor ringing.
            mSenderId?.let {
                showWaitingResponseView()
                if (Build.VERSION.SDK_INT >= 26) {
                    // Waveform {0, 1000, 1000} with repeat index 0: start at once, vibrate 1 s,
                    // pause 1 s, then loop from the start until cancel.
                    mVibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0))
                } else {
                    mVibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
                }
                mRingtone?.play()
            }
        } else {
            log("主叫方")
            mSenderId?.let {
                // The caller sends the invite through the callback before drawing the inviting
                // view.
                startInviting(it, mSenderAvatar, mInviteeId, mInviteeAvatar, mAssignmentsId)
                showInvitingView()
            }
        }
    }

    private fun showInvitingView() {
        log("showInvitingView")
        // 邀请方
        mViewBinding.groupCall.visibility = View.VISIBLE
        mViewBinding.tvTitle.setText(R.string.im_audio_request_teacher)
        mViewBinding.ivHangup.apply {
            setOnClickListener {
                val currentTime = Calendar.getInstance().timeInMillis
                // Debounce: a click counts only if more than 800 ms have passed since
                // lastClickTime, unless the view is Checkable. Clicks at 1000 ms and 1500 ms: the
                // second is ignored.
                if (currentTime - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTime
                    // isHangUp is true, so confirming cancels the outgoing call through onHangup.
                    displayDialog(R.string.im_audio_cancel, R.string.base_confirm, R.string.im_audio_reject_click_error, true)
                }
            }
        }
        mViewBinding.ivDialing.visibility = View.GONE
        mViewBinding.tvHangupCancel.visibility = View.VISIBLE
    }

    private fun showWaitingResponseView() {
        log("showWaitingResponseView")
        // 被叫方
        mViewBinding.tvTitle.setText(R.string.im_audio_request_student)
        mViewBinding.tvHangupCancel.visibility = View.GONE
        mViewBinding.ivDialing.visibility = View.VISIBLE
        mViewBinding.ivDialing.apply {
            setOnClickListener {
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTime
                    // Answering waits for the voice permission; until it is granted, the vibration
                    // and ringtone keep going.
                    PermissionHelper.requestVoice(object : PermissionHelper.OnPermissionGrantedListener {
                        override fun onPermissionGranted() {
                            // 这里处理接听逻辑
                            mVibrator?.cancel()
                            mRingtone?.stop()
                            mIAudioCallback?.onAccept()
                            // The callee enters the call view itself; onUserEnter may call
                            // showCallingView again, which is why the timer and page loading guard
                            // against repeats.
                            showCallingView()
                        }
                    })
                }
            }
        }
        mViewBinding.ivHangup.apply {
            setOnClickListener {
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTime
                    displayDialog(R.string.im_audio_reject, R.string.base_confirm, R.string.im_audio_reject_click_error, false)
                }
            }
        }
    }

    /**
     * The positive button either hangs up or rejects, and rejecting also silences ringing first.
     * No negative action is passed, so the other button only dismisses the dialog.
     */
    internal fun displayDialog(title: Int, positiveText: Int, negativeText: Int, isHangUp: Boolean) {
        showAudioDialog(
            this@IMAudioActivity, title, positiveText, negativeText,
            positive = {
                // 确定
                if (isHangUp) {
                    mIAudioCallback?.onHangup()
                    finishActivity()
                } else {
                    mVibrator?.cancel()
                    mRingtone?.stop()
                    mIAudioCallback?.onReject()
                    finishActivity()
                }
            }
        )
    }

    internal fun showCallingView() {
        // Switching to TYPE_ING makes the back button offer the end-call dialog.
        mCallType = TYPE_ING
        log("showCallingView")
        mViewBinding.groupCall.visibility = View.GONE
        mViewBinding.tvHangupCancel.visibility = View.GONE
        mViewBinding.ivDialing.visibility = View.GONE
        mViewBinding.layoutDuration.visibility = View.VISIBLE
        mViewBinding.container.visibility = View.VISIBLE
        mViewBinding.btnHangupCall.apply {
            setOnClickListener {
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTime
                    displayDialog(R.string.im_audio_ongoing_cancel, R.string.im_audio_end, R.string.im_audio_resume, true)
                }
            }
        }
        // startTimeCount returns early if a timer already exists, so repeated calls keep one
        // count.
        startTimeCount()
        // The address is built from a string resource with the base server, mAssignmentsId and
        // mInviteeId.
        val url = getString(R.string.im_web_assignments_url, com.renvenia.panda.base.BuildConfig.server("http://share.eduapp.example/mobile/"), mAssignmentsId, mInviteeId)
        log("网页地址为$url")
        // showCallingView runs again when the other side enters after an accept; one page is enough.
        if (mAgentWeb != null) return
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBinding.container, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(ColorUtils.getColor(R.color.panda_config_color_theme))
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    private fun startInviting(senderId: String, senderIcon: String?, inviteeId: String?, inviteeIcon: String?, assignmentsId: String) {
        mIAudioCallback?.onCall(senderId, senderIcon, inviteeId, inviteeIcon, assignmentsId)
    }

    private fun finishActivity() {
        // Every exit through here sets the flag that initUiAndListener checks before showing a
        // later incoming call.
        PandaAudioImpl.getInstance(this).mWaitingLastActivityFinished = true
        finish()
    }

    override fun onError(code: Int, error: String) {
        log("onError code:$code error:$error")
        finishActivity()
    }

    override fun onInvited(
        senderId: String,
        senderAvatar: String,
        inviteeId: String,
        inviteeAvatar: String,
        id: String
    ) {
        log("==============================================================================================================")
        log("onInvited senderId:$senderId  senderAvatar:$senderAvatar inviteeId:$inviteeId inviteeAvatar:$inviteeAvatar id:$id ")
        log("==============================================================================================================")
    }

    override fun onUserEnter(userId: String) {
        val thread = Thread.currentThread()
        log("onUserEnter userId:$userId thread:${thread.name}")
        // Each remote user entering switches to, or refreshes, the in-call view.
        showCallingView()
    }

    override fun onUserLeave(userId: String) {
        log("onUserLeave userId:$userId ")
    }

    override fun onReject(userId: String) {
        // Rejection, no response, busy and timeout all go through showAudioTip, which only toasts
        // on the caller side.
        showAudioTip()
        log("onReject 拒绝 userId:$userId ")
    }

    override fun onNoResp(userId: String?) {
        showAudioTip()
        log("onNoResp  userId:$userId ")
    }

    override fun onCallBusy(userId: String) {
        showAudioTip()
        log("onCallBusy  userId:$userId ")
    }

    override fun onUserVoiceVolume(volumeMap: Map<String, Int>) {
    }

    override fun onUserAudioAvailable(userId: String, isAudioAvailable: Boolean) {
    }

    override fun onCallCancel() {
        log("onCallCancel")
        finishActivity()
    }

    override fun onCallTimeout() {
        showAudioTip()
        log("onCallTimeout")
        finishActivity()
    }

    override fun onCallEnd() {
        log("onCallEnd")
        finishActivity()
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb?.webLifeCycle?.onResume()
    }

    /**
     * Stops ringing, unregisters from the singleton and removes the pending tick before quitting
     * the timer thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.webLifeCycle?.onDestroy()
        mVibrator?.cancel()
        mRingtone?.stop()
        mIAudioCallback?.onRemoveListener(this)
        stopTimeCount()
        // quit drops any messages still queued on the timer looper.
        mTimeHandlerThread?.quit()
    }

    override fun onBackPressed() {
        // Shows the same dialogs as the on-screen buttons for each state. super is not called, so
        // back never closes the screen without the dialog.
        when (mCallType) {
            TYPE_CALL -> {
                displayDialog(R.string.im_audio_cancel, R.string.base_confirm, R.string.im_audio_reject_click_error, true)
            }

            TYPE_BEING_CALLED -> {
                displayDialog(R.string.im_audio_reject, R.string.base_confirm, R.string.im_audio_reject_click_error, false)
            }

            TYPE_ING -> {
                displayDialog(R.string.im_audio_ongoing_cancel, R.string.im_audio_end, R.string.im_audio_resume, true)
            }
        }
    }

    /**
     * 通话中的一些提示
     */
    private fun showAudioTip() {
        // Toasts only when the logged-in user is the sender, that is, on the calling side.
        if (mAccountService?.userId == mSenderId) {
            toast(R.string.im_audio_busy)
        }
    }

    private fun startTimeCount() {
        if (mTimeRunnable != null) {
            return
        }
        // Resets to 0 and shows "00:00" at once, before the first tick one second later.
        mTimeCount = 0
        mViewBinding.tvTime.setText(getShowTime(mTimeCount))
        mTimeRunnable = object : Runnable {
            override fun run() {
                mTimeCount++
                runOnUiThread { mViewBinding.tvTime.setText(getShowTime(mTimeCount)) }
                // The runnable reposts itself every 1000 ms; the text update moves to the main
                // thread through runOnUiThread.
                mTimeHandler?.postDelayed(mTimeRunnable, 1000)
            }
        }
        mTimeHandler?.postDelayed(mTimeRunnable, 1000)
    }

    /**
     * 结束计时
     */
    private fun stopTimeCount() {
        // Removes the pending tick, and clearing the field lets startTimeCount start again.
        mTimeHandler?.removeCallbacks(mTimeRunnable)
        mTimeRunnable = null
    }

    /**
     * 获取显示时间
     */
    internal fun getShowTime(second: Int): String {
        // Minutes and seconds, each padded to two digits: 125 gives "02:05". Minutes are not
        // capped, so 3600 gives "60:00".
        return String.format("%02d:%02d", second / 60, second % 60)
    }

    /**
     * Builds, shows and returns the dialog; lifecycleOwner ties the dialog to the activity's
     * lifecycle.
     */
    private fun showAudioDialog(
        context: Context,
        title: Int,
        positiveText: Int,
        negativeText: Int,
        positive: (() -> Unit)? = null,
        negative: (() -> Unit)? = null
    ): MaterialDialog {
        return MaterialDialog(context).apply {
            customView(R.layout.im_dialog_audio, scrollable = false, horizontalPadding = true)
            cornerRadius(8f)
            lifecycleOwner(context as LifecycleOwner)
            getCustomView().apply {
                findViewById<AppCompatTextView>(R.id.tv_title).setText(title)
                findViewById<AppCompatTextView>(R.id.btn_negative).apply {
                    setOnClickListener {
                        val currentTime = Calendar.getInstance().timeInMillis
                        // Both buttons use the same 800 ms debounce, then run their action and
                        // dismiss the dialog.
                        if (currentTime - lastClickTime > 800 || this is Checkable) {
                            lastClickTime = currentTime
                            negative?.invoke()
                            dismiss()
                        }
                    }
                    setText(negativeText)
                }
                findViewById<AppCompatTextView>(R.id.btn_positive).apply {
                    setOnClickListener {
                        val currentTime = Calendar.getInstance().timeInMillis
                        if (currentTime - lastClickTime > 800 || this is Checkable) {
                            lastClickTime = currentTime
                            positive?.invoke()
                            dismiss()
                        }
                    }
                    setText(positiveText)
                }
            }
            show()
        }
    }
}
