/*
 * Fills a TeacherApplicationEditActivity: the boolean extra under teacher_status goes into
 * mIsLastFail, and mAccountService comes from ServiceManager.
 */
package com.renvenia.panda.business.teacher.ui.application;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class TeacherApplicationEditActivity_inject implements Inject<TeacherApplicationEditActivity> {

    @Override
    public void injectAttrValue(TeacherApplicationEditActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherApplicationEditActivity target, Bundle bundle) {
        // No extras means mIsLastFail keeps whatever value the activity gave it.
        if (bundle == null) {
            return;
        }
        // Passing the current field as the fallback means a missing teacher_status key leaves it
        // unchanged rather than resetting it to false.
        target.mIsLastFail = ParameterSupport.getBoolean(bundle, "teacher_status", target.mIsLastFail);
    }

    @Override
    public void injectService(TeacherApplicationEditActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
