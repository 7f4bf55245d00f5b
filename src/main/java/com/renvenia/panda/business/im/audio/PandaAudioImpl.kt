/*
 * Runs one-to-one voice calls by sending call signals as custom instant-messaging messages and
 * carrying the audio through a TRTC room. An outgoing call goes through onCall and internalCall,
 * which enter a random room and send a dialing CallModel via sendModel. Incoming signals arrive in
 * mTIMAdvancedMsgListener, are filtered by age and call type, and are dispatched by
 * handleCallModel against the current call id. Call state lives in shared mutable fields that
 * startCall sets and stopCall resets together, while timers on a private HandlerThread end
 * unanswered calls. onLogin must succeed before any call, since it supplies the app id, user id
 * and signature used to enter a room, and every outcome is passed on to listeners held by
 * AudioListenerManager.
 */
package com.renvenia.panda.business.im.audio

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.renvenia.panda.base.SingletonHolder
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.im.ROOM_ID_MAX
import com.renvenia.panda.business.im.ROOM_ID_MIN
import com.renvenia.panda.business.im.TIME_OUT_COUNT
import com.renvenia.panda.business.im.model.OfflineMessageBean
import com.renvenia.panda.business.im.model.OfflineMessageContainerBean
import com.google.gson.Gson
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.lang.ref.WeakReference
import java.util.Random
import java.util.UUID

/**
 * Implements IAudioCallback as a single instance built from a Context; the constructor takes the
 * shared TRTCCloud for that context.
 */
class PandaAudioImpl private constructor(context: Context) : IAudioCallback {

    /**
     * Instances are obtained through SingletonHolder with the Context as argument, since the
     * constructor is private.
     */
    companion object : SingletonHolder<PandaAudioImpl, Context>(::PandaAudioImpl)

    private var mSdkAppId = 0
    private var mCurUserId = ""
    private var mCurUserSig: String? = null
    /**
     * Id of the call in progress, where an empty string means no call; incoming cancel, reject,
     * timeout, busy and hang-up signals are ignored unless their callId equals this.
     */
    private var mCurCallID = ""
    /**
     * Room that both sides enter: the caller generates it, the callee copies it from the invite,
     * and it is 0 after stopCall.
     */
    private var mCurRoomID = 0

    // 当前呼叫用户
    private var mCurrentInvitedUser: String? = null
    /**
     * Set by startCall and cleared by stopCall; while true, internalCall reuses the current call
     * and room, and a new invite addressed to this user is answered busy.
     */
    private var isOnCalling = false
    /**
     * Becomes true once the callee accepts or rejects, which keeps the callee's auto-hang-up timer
     * from ending the call.
     */
    private var mIsRespSponsor = false

    /**
     * Id of the user who sent the current invite; accept and reject signals are sent to this user.
     */
    private var mCurrentSponsor = ""
    /**
     * Template for outgoing signals: generateModel copies it and changes only the action, so its
     * sender, invitee, room and call ids must describe the current call.
     */
    private var mLastCallModel = CallModel()
    private var mTRTCCloud: TRTCCloud = TRTCCloud.sharedInstance(context)
    private var mTIMManager: V2TIMManager = V2TIMManager.getInstance()
    private var mAudioListenerManager: AudioListenerManager = AudioListenerManager()

    /**
     * True only after onEnterRoom reports success; preExitRoom does nothing while it is false.
     */
    private var mIsInRoom = false
    /**
     * Time in milliseconds when a remote user last entered the room, and 0 when there is no call.
     */
    private var mEnterRoomTime: Long = 0
    var mWaitingLastActivityFinished = false

    /**
     * Remote users now in the room; preExitRoom ends the call only when this set is empty.
     */
    private val mCurRoomRemoteUserSet = mutableSetOf<String>()
    /**
     * Invite timer per user id, so a user's timer can be cancelled when that user enters the room;
     * a later timer for the same id replaces the stored entry.
     */
    private val mTimeoutMap = mutableMapOf<String, Runnable>()

    /**
     * Acts on a received signal; apart from dialing, each action is applied only when its callId
     * matches mCurCallID, so signals from an earlier call are dropped.
     */
    private fun handleCallModel(callModel: CallModel, message: V2TIMMessage) {
        loge("当前通话id:$mCurCallID", "im")
        loge("当前CallModel中callId:${callModel.callId}", "im")
        when (callModel.action) {
            CallModel.VIDEO_CALL_ACTION_DIALING -> {
                loge("onRecvNewMessage 正在呼叫", "im")
                // 剩余的有效时间（毫秒）
                val timeout = TIME_OUT_COUNT - (System.currentTimeMillis() / 1000 - message.timestamp) * 1000
                handleDialing(callModel, message.sender, timeout)
            }
            CallModel.VIDEO_CALL_ACTION_SPONSOR_CANCEL -> {
                if (TextUtils.equals(mCurCallID, callModel.callId)) {
                    loge("onRecvNewMessage 发起人取消此次callId相同的会话", "im")
                    // stopCall clears the call state and every pending timer before listeners hear
                    // of the cancel.
                    stopCall()
                    mAudioListenerManager.onCallCancel()
                }
            }
            CallModel.VIDEO_CALL_ACTION_REJECT -> {
                if (TextUtils.equals(mCurCallID, callModel.callId)) {
                    loge("onRecvNewMessage 拒接电话", "im")
                    mCurrentInvitedUser = null
                    mAudioListenerManager.onReject(message.sender)
                    // The rejecting user never joined, so preExitRoom ends the call only if no
                    // other remote user is in the room and no other invite is pending.
                    preExitRoom()
                }
            }
            CallModel.VIDEO_CALL_ACTION_SPONSOR_TIMEOUT -> {
                if (TextUtils.equals(mCurCallID, callModel.callId)) {
                    loge("onRecvNewMessage 无人接听", "im")
                    // The room is left first because stopCall clears state but does not leave the
                    // room itself.
                    exitRoom()
                    stopCall()
                    mAudioListenerManager.onCallTimeout()
                }
            }
            CallModel.VIDEO_CALL_ACTION_LINE_BUSY -> {
                if (TextUtils.equals(mCurCallID, callModel.callId)) {
                    loge("onRecvNewMessage 电话占线", "im")
                    mCurrentInvitedUser = null
                    mAudioListenerManager.onReject(message.sender)
                    preExitRoom()
                }
            }
            CallModel.VIDEO_CALL_ACTION_HANGUP -> {
                if (TextUtils.equals(mCurCallID, callModel.callId)) {
                    loge("onRecvNewMessage 挂断", "im")
                    exitRoom()
                    stopCall()
                    mAudioListenerManager.onCallEnd()
                }
            }
        }
    }

    /**
     * True when the message was sent more than 30 seconds ago; e.g. timestamp 1000 and now 1031
     * give 31 > 30, so the signal is dropped.
     */
    private fun checkCallTimeout(msg: V2TIMMessage): Boolean {
        return System.currentTimeMillis() / 1000 - msg.timestamp > 30
    }

    /**
     * Posts a one-shot runnable that, after timeoutTime ms and only if callId is still the current
     * call, reports no response, withdraws the invite and tries to end the call.
     */
    private fun addInviteTimeoutCallback(sender: String?, callId: String?, timeoutTime: Long) {

        val r = object : Runnable {
            override fun run() {
                // 仅处理当前等待的用户
                if (TextUtils.equals(mCurCallID, callId)) {
                    sendModel(sender, CallModel.VIDEO_CALL_ACTION_SPONSOR_TIMEOUT)
                    mAudioListenerManager.onNoResp(sender)
                    loge("用户30秒内未响应:$sender", "im")
                    mCurrentInvitedUser = null
                    // Drops this runnable's own map entry, since the handler has already run it.
                    removeInvitedTimeoutCallBack(sender)
                    preExitRoom()
                }
            }
        }

        // A null sender is still posted but is not stored, so only stopCall clearing the whole
        // handler can cancel it.
        if (sender != null) {
            mTimeoutMap[sender] = r

        }


        mTimeoutHandler.postDelayed(r, timeoutTime)
    }

    /**
     * Cancels the pending invite timer of one user and does nothing when that user has no entry.
     */
    private fun removeInvitedTimeoutCallBack(sender: String?) {
        mTimeoutMap.remove(sender)?.run {
            mTimeoutHandler.removeCallbacks(this)
        }
    }

    /**
     * Handles an invite addressed to this user, either answering busy or adopting the invite as
     * the current call and starting two timers.
     */
    private fun handleDialing(callModel: CallModel, sender: String, timeoutTime: Long) {
        loge("发送人:$sender 剩余时间:$timeoutTime", "im")
        // Busy applies only when a call is already in progress and the invite is addressed to this
        // user; the reply reuses the incoming model, so it carries the caller's callId.
        if (!TextUtils.isEmpty(mCurCallID) && isOnCalling && callModel.invitee == mCurUserId) {
            loge("发送占线信息", "im")
            sendModel(sender, CallModel.VIDEO_CALL_ACTION_LINE_BUSY, callModel)
            return
        }
        // Copies the invite into the template so that later accept or reject signals carry the
        // same callId and roomId.
        mLastCallModel.apply {
            this.sender = sender
            senderAvatar = callModel.senderAvatar
            invitee = callModel.invitee
            inviteeAvatar = callModel.inviteeAvatar
            id = callModel.id
            callId = callModel.callId
            roomId = callModel.roomId
        }
        startCall()
        mCurCallID = callModel.callId
        mCurRoomID = callModel.roomId
        // Captured so the delayed check below can tell whether the call it was posted for is still
        // the current one.
        val curCallID = mCurCallID
        mCurrentSponsor = sender
        mCurrentInvitedUser = null
        //添加一个定时回调 超时后视为未响应
        addInviteTimeoutCallback(sender, curCallID, TIME_OUT_COUNT)
        mAudioListenerManager.onInvited(sender, callModel.senderAvatar, callModel.invitee, callModel.inviteeAvatar, callModel.id)
        // 在剩余的时间里未操作则自动挂断
        mTimeoutHandler.postDelayed(  {
            if (TextUtils.equals(curCallID, mCurCallID)) {
                if (!mIsRespSponsor) {
                    // 30s未接听自动挂断
                    stopCall()
                    mAudioListenerManager.onCallTimeout()
                }
            }
        }, timeoutTime)
    }

    /**
     * Receives TRTC room events; it is set on mTRTCCloud before an outgoing call and again on each
     * voice-call signal received.
     */
    private val mTRTCCloudListener: TRTCCloudListener = object : TRTCCloudListener() {
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            loge("onError code:$errCode error:$errMsg", "im")
            stopCall()
            mAudioListenerManager.onError(errCode, errMsg)
        }

        override fun onEnterRoom(result: Long) {
            loge("onEnterRoom result:$result ", "im")
            // A negative result means entering failed, and state is reset without notifying
            // listeners.
            if (result < 0) {
                stopCall()
            } else {
                mIsInRoom = true
            }
        }

        override fun onExitRoom(reason: Int) {
            loge("onExitRoom reason:$reason ", "im")
        }

        override fun onRemoteUserEnterRoom(userId: String) {
            loge("onRemoteUserEnterRoom userId:$userId ", "im")
            // A user joining ends the pending invite, so that user's timer is cancelled and
            // mCurrentInvitedUser is cleared.
            mCurRoomRemoteUserSet += userId
            mCurrentInvitedUser = null
            removeInvitedTimeoutCallBack(userId)
            mEnterRoomTime = System.currentTimeMillis()
            mAudioListenerManager.onUserEnter(userId)
        }

        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            loge("onRemoteUserLeaveRoom userId:$userId reason:$reason ", "im")
            mCurRoomRemoteUserSet.remove(userId)
            mCurrentInvitedUser = null
            mAudioListenerManager.onUserLeave(userId)

            // Ends the call when the last remote user has left and no invite is pending.
            preExitRoom()
        }

        override fun onUserAudioAvailable(userId: String, available: Boolean) {
            loge("onUserAudioAvailable userId:$userId available:$available ", "im")
            mAudioListenerManager.onUserAudioAvailable(userId, available)
        }

        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
            mAudioListenerManager.onUserVoiceVolume(userVolumes.associate {
                // Entries with a null userId are stored under the local user's id; if two entries
                // map to the same id, the later one wins.
                val userId = it.userId ?: mCurUserId
                userId to it.volume
            })
        }
    }

    override fun onInit() {
        loge("初始化", "im")
        // Starts the timer thread only when it is not running, because the init block already
        // starts it at construction.
        if (!mTimeoutThread.isAlive) {
            mTimeoutThread.start()
        }
    }

    override fun onDestroy() {

        loge("onDestroy", "im")

        // Stops receiving signals, lets the timer thread finish queued work before ending, and
        // leaves the room.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mTIMAdvancedMsgListener)
        mTimeoutHandler.removeCallbacks(null)
        mTimeoutThread.quitSafely()
        mTRTCCloud.stopLocalAudio()
        mTRTCCloud.exitRoom()
    }

    override fun onAddListener(listener: PandaAudioCallListener) {
        mAudioListenerManager.addListener(listener)
    }

    override fun onRemoveListener(listener: PandaAudioCallListener) {
        mAudioListenerManager.removeListener(listener)
    }

    override fun onLogin(appId: Int, userId: String, userSign: String, callback: IAudioCallback.ActionCallback) {
        loge("onLogin appId:$appId userId:$userId", "im")
        // Invalid parameters are reported through the callback with code -1.
        if (appId == 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSign)) {
            callback.onError(-1, "login fail, params is invalid.")
            return
        }

        mSdkAppId = appId
        // Throws IllegalStateException when the IM SDK is not initialised; the IM login itself
        // must already have been done.
        check(TIMManager.getInstance().isInited)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mTIMAdvancedMsgListener)

        // query login state
        val curID = mTIMManager.loginUser
        // The IM session must belong to userId, and a mismatch throws instead of reaching the
        // callback.
        if (curID != userId) {
            throw IllegalStateException()
        }
        loge("IM已经登录过了", "im")

        mCurUserId = curID

        // Kept for enterTRTCRoom, which uses this signature together with mSdkAppId and
        // mCurUserId.
        mCurUserSig = userSign
        callback.onSuccess()
    }

    override fun onLogout(callback: IAudioCallback.ActionCallback) {
        loge("onLogout ", "im")
        // Always reports success after resetting call state and leaving the room.
        stopCall()
        exitRoom()
        callback.onSuccess()
    }

    override fun onCall(senderId: String, senderAvatar: String?, inviteeId: String?, inviteeAvatar: String?, id: String) {
        // Null or empty invitee ids are ignored without notice.
        if (TextUtils.isEmpty(inviteeId)) {
            return
        }
        loge("onCall inviteeId:$inviteeId ", "im")
        internalCall(senderId, senderAvatar, inviteeId, inviteeAvatar, id)
    }

    /**
     * Marking the response first keeps the auto-hang-up timer from ending the call being accepted;
     * the room entered is the roomId taken from the invite.
     */
    override fun onAccept() {
        mIsRespSponsor = true
        sendModel(mCurrentSponsor, CallModel.VIDEO_CALL_ACTION_ACCEPT)
        enterTRTCRoom()
    }

    override fun onReject() {
        mIsRespSponsor = true
        sendModel(mCurrentSponsor, CallModel.VIDEO_CALL_ACTION_REJECT)
        // The reset comes after sending because sendModel builds the reject from mLastCallModel,
        // which stopCall replaces with an empty CallModel.
        stopCall()
    }

    override fun onHangup() {
        loge("onHangup ", "im")
        // Before a call starts, hanging up counts as rejecting the current invite.
        if (!isOnCalling) {
            onReject()
        } else {
            // Cancels only an invite still waiting for an answer; a user already in the room is
            // not sent a signal here.
            mCurrentInvitedUser?.apply {
                // 呼叫中挂断当前呼叫用户
                sendModel(this, CallModel.VIDEO_CALL_ACTION_SPONSOR_CANCEL)
            }

            stopCall()
            exitRoom()
        }
    }

    override fun setMicMute(mute: Boolean) {
        mTRTCCloud.muteLocalAudio(mute)
    }

    override fun setHandsFree(handsFree: Boolean) {
        mTRTCCloud.setAudioRoute(if (handsFree) TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER else TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE)
    }

    /**
     * Places an outgoing invite: the first one creates a callId and room and enters it, and later
     * ones during the same call reuse them, so several users can be invited into one room.
     */
    private fun internalCall(senderId: String, senderAvatar: String?, inviteeId: String?, inviteeAvatar: String?, id: String) {
        mTRTCCloud.setListener(mTRTCCloudListener)

        if (!isOnCalling) {
            mCurCallID = generateCallID()
            mCurRoomID = generateRoomID()
            enterTRTCRoom()
            startCall()
        }
        mCurrentInvitedUser = inviteeId

        mLastCallModel.apply {
            action = CallModel.VIDEO_CALL_ACTION_DIALING
            invitee = mCurrentInvitedUser
            roomId = mCurRoomID
            this.inviteeAvatar = inviteeAvatar
            this.senderAvatar = senderAvatar
            this.id = id

            // The sender is the IM login user.
            sender = V2TIMManager.getInstance().loginUser
            callId = mCurCallID
        }

        sendModel(inviteeId)

        // 添加30s发送超时
        addInviteTimeoutCallback(inviteeId, mCurCallID, TIME_OUT_COUNT)
    }

    /**
     * Sends one signal to userId, built from mLastCallModel when callModel is null and otherwise
     * from a copy of the given model; in both cases action is set to the given action.
     */
    private fun sendModel(userId: String?, action: Int = CallModel.VIDEO_CALL_ACTION_DIALING, callModel: CallModel? = null) {

        val model = (if (callModel == null) generateModel(action) else callModel.clone() as CallModel).apply {
            if (callModel != null) {
                this.action = action
            }
        }

        // The JSON becomes the bytes of a custom message, which the receiver decodes in
        // mTIMAdvancedMsgListener.
        val callJson: String? = GsonUtils.toJson(model)
        callJson?.toByteArray()?.let {
            loge("语音电话发送数据:$callJson", "im")
            val message = V2TIMManager.getMessageManager().createCustomMessage(it)

            // Only invites carry offline push info; other signals are sent without it.
            val pushIm = if (model.action == CallModel.VIDEO_CALL_ACTION_DIALING) {
                val offlineMessageContainerBean =
                    OfflineMessageContainerBean().apply {
                        entity = OfflineMessageBean().apply {
                            content = Gson().toJson(model)
                            sender = V2TIMManager.getInstance().loginUser
                            nickname = userId
                            this.action = 2
                            sendTime = System.currentTimeMillis() / 1000
                        }
                    }

                V2TIMOfflinePushInfo().apply {
                    // The push extension holds the serialised container, whose content is the same
                    // model JSON.
                    ext = Gson().toJson(offlineMessageContainerBean).toByteArray()
                    // oppo离线推送
                    setAndroidOPPOChannelID("101")
                    // 显示的消息
                    desc = "有一个学生向您发起追问"
                    // 消息的标题
                    title = "您有一个通话请求"
                }
            } else {
                null
            }

            loge("最终发送数据 ${message.customElem.data}", "im")

            // Arguments: receiver userId, no group, high priority, not limited to online users,
            // and optional push info; results are only logged, so a failed send does not change
            // call state.
            V2TIMManager.getMessageManager().sendMessage(
                message,
                userId,
                null,
                V2TIMMessage.V2TIM_PRIORITY_HIGH,
                false,
                pushIm,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onProgress(progress: Int) {
                    }

                    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                        loge("语音电话发送成功:${v2TIMMessage?.msgID}", "im")
                    }

                    override fun onError(code: Int, desc: String) {
                        loge("语音电话发送失败 error:$code desc:$desc", "im")
                    }
                })
        }
        loge("拨打发送数据 callJson:$callJson", "im")
        // Cancel, reject, hang-up and busy (2, 3, 5, 6) do not replace mLastCallModel, so the last
        // invite or accept stays as the template for later messages.
        model.apply {
            if (this.action != CallModel.VIDEO_CALL_ACTION_REJECT && this.action != CallModel.VIDEO_CALL_ACTION_HANGUP && this.action != CallModel.VIDEO_CALL_ACTION_SPONSOR_CANCEL && this.action != CallModel.VIDEO_CALL_ACTION_LINE_BUSY) {
                mLastCallModel = model.clone() as CallModel
            }
        }
    }

    /**
     * Returns a copy of the template with only the action changed.
     */
    private fun generateModel(action: Int): CallModel {
        val model = mLastCallModel.clone() as CallModel
        model.action = action
        return model
    }

    /**
     * Requires onLogin to have set mSdkAppId and mCurUserSig, and mCurRoomID to be set for the
     * current call.
     */
    private fun enterTRTCRoom() {
        loge("进入房间 ", "im")
        val param = TRTCCloudDef.TRTCParams(mSdkAppId, mCurUserId, mCurUserSig, mCurRoomID, "", "")
        // The anchor role lets this user publish audio in the room.
        param.role = TRTCCloudDef.TRTCRoleAnchor

        mTRTCCloud.apply {
            // Volume reports every 300 ms drive onUserVoiceVolume.
            enableAudioVolumeEvaluation(300)
            setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
            startLocalAudio()
            enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL)
        }

    }

    /**
     * Leaves the room without resetting call state, so callers pair it with stopCall.
     */
    private fun exitRoom() {
        loge("退出房间 ", "im")
        mTRTCCloud.apply {
            stopLocalAudio()
            exitRoom()
        }
    }

    private fun startCall() {
        loge("开始拨打 ", "im")
        isOnCalling = true
    }

    /**
     * Resets all call state at once; removeCallbacksAndMessages(null) drops every pending timer on
     * the handler, including invite and auto-hang-up timers.
     */
    private fun stopCall() {
        loge("停止拨打 ", "im")
        isOnCalling = false
        mIsInRoom = false
        mEnterRoomTime = 0
        mCurCallID = ""
        mCurRoomID = 0
        mCurrentInvitedUser = null
        mCurRoomRemoteUserSet.clear()
        mCurrentSponsor = ""
        // A fresh template, so any generateModel after this point carries no call data.
        mLastCallModel = CallModel()
        mIsRespSponsor = false
        mTimeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Ends the call only when no remote user is in the room, no invite is pending and this user is
     * in the room; otherwise the call goes on.
     */
    private fun preExitRoom() {
        loge("确认退出房间 preExitRoom:$mCurRoomRemoteUserSet", "im")
        if (mCurRoomRemoteUserSet.isEmpty() && mCurrentInvitedUser == null) {
            if (mIsInRoom) {
                exitRoom()
                stopCall()
                mAudioListenerManager.onCallEnd()
            }
        }
    }

    private fun generateCallID() = UUID.randomUUID().toString()

    /**
     * nextInt(ROOM_ID_MAX) gives 0 to ROOM_ID_MAX - 1, so ids run from ROOM_ID_MIN to ROOM_ID_MIN
     * + ROOM_ID_MAX - 1; e.g. MIN 1 and MAX 100 give 1 to 100.
     */
    private fun generateRoomID() = Random().nextInt(ROOM_ID_MAX) + ROOM_ID_MIN

    /**
     * Passes every event on to registered listeners held by weak references, so registering does
     * not keep a listener reachable; cleared references are skipped when dispatching.
     */
    private class AudioListenerManager : PandaAudioCallListener {
        private val mWeakReferenceList = mutableListOf<WeakReference<PandaAudioCallListener>>()

        fun addListener(listener: PandaAudioCallListener) {
            // There is no duplicate check, so a listener added twice receives each event twice.
            mWeakReferenceList += WeakReference(listener)
        }

        /**
         * Removes every reference to this exact instance and, in the same pass, references whose
         * listener is already gone.
         */
        fun removeListener(listener: PandaAudioCallListener) {
            val iterator = mWeakReferenceList.iterator()
            while (iterator.hasNext()) {
                val wl = iterator.next()
                when {
                    wl.get() == null -> iterator.remove()
                    wl.get() === listener -> iterator.remove()
                    else -> {
                    }
                }
            }
        }

        override fun onError(code: Int, error: String) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onError(code, error)
            }
        }

        override fun onInvited(senderId: String, senderAvatar: String, inviteeId: String, inviteeAvatar: String, id: String) {
            mWeakReferenceList.forEach {
                loge("==============", "im")
                loge("=======Listener size : ${mWeakReferenceList.size}=======", "im")
                loge("==============", "im")
                val listener = it.get()
                listener?.onInvited(senderId, senderAvatar, inviteeId, inviteeAvatar, id)
            }
        }

        override fun onUserEnter(userId: String) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onUserEnter(userId)
            }
        }

        override fun onUserLeave(userId: String) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onUserLeave(userId)
            }
        }

        override fun onReject(userId: String) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onReject(userId)
            }
        }

        override fun onNoResp(userId: String?) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onNoResp(userId)
            }
        }

        override fun onCallBusy(userId: String) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onCallBusy(userId)
            }
        }

        override fun onCallCancel() {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onCallCancel()
            }
        }

        override fun onCallTimeout() {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onCallTimeout()
            }
        }

        override fun onCallEnd() {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onCallEnd()
            }
        }

        override fun onUserAudioAvailable(userId: String, isAudioAvailable: Boolean) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onUserAudioAvailable(userId, isAudioAvailable)
            }
        }

        override fun onUserVoiceVolume(volumeMap: Map<String, Int>) {
            mWeakReferenceList.forEach {
                val listener = it.get()
                listener?.onUserVoiceVolume(volumeMap)
            }
        }
    }

    /**
     * Entry point for incoming signals: decodes the custom data, keeps only voice-call models and
     * drops those older than 30 seconds before handleCallModel.
     */
    private val mTIMAdvancedMsgListener: V2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            msg?.run {
                // Plain text and other messages carry no custom element and no call.
                if (customElem == null) return@run
                val data = String(customElem.data)
                loge("onRecvNewMessage msg $data", "im")
                // A null result means the data is not a call model, and it is ignored.
                val callModel = CallModel.convert2CallData(data)
                when {
                    callModel == null -> {}
                    callModel.callType == CallModel.TYPE_VOICE_CALL -> {
                        // Set here as well so that a callee, which never runs internalCall, still
                        // receives room events once it accepts.
                        mTRTCCloud.setListener(mTRTCCloudListener)
                        if (checkCallTimeout(msg)) {
                            loge("onRecvNewMessage 该通话已经超时", "im")
                        } else {
                            loge("onRecvNewMessage 该通话未超时", "im")
                            handleCallModel(callModel, msg)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * Runs all timer runnables, so they execute on this thread rather than on the thread that
     * posted them.
     */
    private val mTimeoutThread = HandlerThread("audioTimeoutThread")

    /**
     * Must stay above mTimeoutHandler because properties and init blocks run in order, and the
     * thread has to be started before its looper is read.
     */
    init {
        mTimeoutThread.start()
    }

    /**
     * Created after the thread has started, so its looper is available.
     */
    private val mTimeoutHandler = Handler(mTimeoutThread.looper)
}
