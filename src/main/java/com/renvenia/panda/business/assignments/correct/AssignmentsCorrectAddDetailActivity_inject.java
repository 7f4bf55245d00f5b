/*
 * Reads an image path string and two int ids from the launching Intent's extras into an
 * AssignmentsCorrectAddDetailActivity, and gives it an AccountService from ServiceManager. The
 * no-Bundle overload fetches getIntent().getExtras() and delegates.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectAddDetailActivity_inject implements Inject<AssignmentsCorrectAddDetailActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectAddDetailActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectAddDetailActivity target,Bundle bundle) {
        // Extras may be null, and the three fields then keep whatever they held.
        if(bundle == null) {
            return;
        }
        // Each key falls back to the field's current value, so only keys present in the Bundle
        // overwrite anything.
        target.mImagePath = ParameterSupport.getString(bundle,"image_path",target.mImagePath);
        target.mAssignmentsImageId = ParameterSupport.getInt(bundle,"assignments_image_id",target.mAssignmentsImageId);
        target.mAssignmentsId = ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
    }

    @Override
    public void injectService(AssignmentsCorrectAddDetailActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
