package com.renvenia.panda.business.im.audio

/**
 * Abstraction over the audio call backend; PandaAudioManager drives it as onInit, onAddListener,
 * then onLogin.
 */
interface IAudioCallback {
    /**
     * IM登陆
     *
     * @param appId
     * @param userId
     * @param userSign
     * @param callback
     */
    fun onLogin(appId: Int, userId: String, userSign: String, callback: ActionCallback)

    /**
     * IM登出
     *
     */
    fun onLogout(callback: ActionCallback)

    fun onInit()
    fun onDestroy()
    /**
     * Listeners added here receive the call events of PandaAudioCallListener; remove them with
     * onRemoveListener before the instance is destroyed.
     */
    fun onAddListener(listener: PandaAudioCallListener)
    fun onRemoveListener(listener: PandaAudioCallListener)
    /**
     * 拨打音视频电话
     *
     * @param senderAvatar
     * @param inviteeAvatar
     * @param id
     */
    fun onCall(
        senderId: String,
        senderAvatar: String?,
        inviteeId: String?,
        inviteeAvatar: String?,
        id: String
    )

    /**
     * 接听音视频
     */
    fun onAccept()

    /**
     * 挂断
     */
    fun onHangup()

    /**
     * 拒绝
     */
    fun onReject()

    /**
     * 静音
     *
     * @param mute
     */
    fun setMicMute(mute: Boolean)

    /**
     * 免提
     *
     * @param handsFree
     */
    fun setHandsFree(handsFree: Boolean)

    /**
     * Result of an asynchronous action such as onLogin or onLogout.
     */
    interface ActionCallback {
        fun onSuccess()
        fun onError(code: Int, error: String)
    }
}
