/*
 * Fills a TeacherHomepageEditActivity from its launching intent and the service registry: the
 * string under homepage_edit_data goes into mEditData, the int under homepage_edit goes into
 * mEditType, and mAccountService comes from ServiceManager.
 */
package com.renvenia.panda.business.teacher.ui.account;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class TeacherHomepageEditActivity_inject implements Inject<TeacherHomepageEditActivity> {

    @Override
    public void injectAttrValue(TeacherHomepageEditActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherHomepageEditActivity target, Bundle bundle) {
        // With no extras, both fields keep the values the activity set itself.
        if (bundle == null) {
            return;
        }
        // The current field is passed as the fallback, so a missing key leaves it unchanged; the
        // same holds for mEditType below.
        target.mEditData = ParameterSupport.getString(bundle, "homepage_edit_data", target.mEditData);
        target.mEditType = ParameterSupport.getInt(bundle, "homepage_edit", target.mEditType);
    }

    @Override
    public void injectService(TeacherHomepageEditActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
