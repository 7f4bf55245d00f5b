/*
 * Implements ImRouter with one route, host "im" and path "audio", that copies the ids and avatars
 * as Strings and the audio flag as a boolean under the key im_audio_typ; the target screen must
 * read that exact spelling.
 */
package com.renvenia.panda.base.component;

public final class ImRouterRouterApiGenerated implements ImRouter {

    @Override
    public void toAudioView(android.content.Context context, java.lang.String assignmentsId, boolean imAudioType, java.lang.String imSenderId, java.lang.String imSenderAvatar, java.lang.String imInviteeId, java.lang.String imInviteeAvatar) {
        com.xiaojinzi.component.impl.Router.with(context)
            .host("im")
            .path("audio")
            .putString("assignments_id", assignmentsId)
            .putBoolean("im_audio_typ", imAudioType)
            .putString("im_sender_id", imSenderId)
            .putString("im_sender_avatar", imSenderAvatar)
            .putString("im_invitee_id", imInviteeId)
            .putString("im_invitee_avatar", imInviteeAvatar)
            .navigate();
    }

}
