/*
 * Declares one call that opens the audio call screen, given the call id, who initiated it, and
 * both parties' ids and avatars.
 */
package com.renvenia.panda.base.component

import android.content.Context

interface ImRouter {
    /**
     * 打开通话界面
     */
    fun toAudioView(
        context: Context,
        id: String,
        initiative: Boolean,
        sender: String,
        senderAvatar: String,
        invitee: String,
        inviteeAvatar: String
    )
}
