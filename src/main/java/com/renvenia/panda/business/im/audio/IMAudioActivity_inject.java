/*
 * Fills an IMAudioActivity from its launch arguments and wires in its account service. Each string
 * or boolean extra is copied into the matching activity field, and the AccountService is fetched
 * from the component ServiceManager.
 */
package com.renvenia.panda.business.im.audio;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

/**
 * @description：参数注入器
 */
public final class IMAudioActivity_inject implements Inject<IMAudioActivity> {
  @Override
  public void injectAttrValue(IMAudioActivity target) {
    // Reads the activity's own Intent extras. getExtras may return null, and the overload below
    // handles that.
    this.injectAttrValue(target, target.getIntent().getExtras());
  }

  @Override
  public void injectAttrValue(IMAudioActivity target, Bundle bundle) {
    // With no bundle, every field keeps the value it already had.
    if (bundle == null) {
      return;
    }
    // Each lookup passes the field's current value as the default, so a missing key leaves that
    // field unchanged.
    target.mInviteeAvatar = ParameterSupport.getString(bundle, "im_invitee_avatar", target.mInviteeAvatar);
    target.mAssignmentsId = ParameterSupport.getString(bundle, "assignments_id", target.mAssignmentsId);
    // The boolean stored under "im_audio_typ" sets mIsInitiative.
    target.mIsInitiative = ParameterSupport.getBoolean(bundle, "im_audio_typ", target.mIsInitiative);
    target.mSenderAvatar = ParameterSupport.getString(bundle, "im_sender_avatar", target.mSenderAvatar);
    target.mSenderId = ParameterSupport.getString(bundle, "im_sender_id", target.mSenderId);
    target.mInviteeId = ParameterSupport.getString(bundle, "im_invitee_id", target.mInviteeId);
  }

  @Override
  public void injectService(IMAudioActivity target) {
    target.mAccountService = ServiceManager.get(AccountService.class);
  }
}
