/*
 * Receives call events from the audio call implementation: an incoming invitation with both
 * parties' ids and avatars, peers entering, leaving or refusing, how a call ended, and per-user
 * audio state and volume.
 */
package com.renvenia.panda.business.im.audio

interface PandaAudioCallListener {
    fun onInvited(
        senderId: String,
        senderAvatar: String,
        inviteeId: String,
        inviteeAvatar: String,
        id: String,
    )

    fun onError(code: Int, error: String)
    fun onUserEnter(userId: String)
    fun onUserLeave(userId: String)
    fun onReject(userId: String)
    fun onNoResp(userId: String?)
    fun onCallBusy(userId: String)
    fun onCallCancel()
    fun onCallTimeout()
    fun onCallEnd()
    fun onUserAudioAvailable(userId: String, isAudioAvailable: Boolean)
    fun onUserVoiceVolume(volumeMap: Map<String, Int>)
}
