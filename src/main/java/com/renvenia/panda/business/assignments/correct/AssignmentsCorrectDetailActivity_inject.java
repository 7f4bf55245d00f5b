/*
 * Loads mImagePath, mAssignmentsImageId and mAssignmentsId for an AssignmentsCorrectDetailActivity
 * from its Intent extras, and sets mAccountService through ServiceManager. The single-argument
 * overload only looks up the extras and passes them on.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectDetailActivity_inject implements Inject<AssignmentsCorrectDetailActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectDetailActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectDetailActivity target,Bundle bundle) {
        // When there are no extras, no assignments happen and all three fields stay untouched.
        if(bundle == null) {
            return;
        }
        // Passing the current value as the fallback keeps a field as it is when its key is absent.
        target.mImagePath = ParameterSupport.getString(bundle,"image_path",target.mImagePath);
        target.mAssignmentsImageId = ParameterSupport.getInt(bundle,"assignments_image_id",target.mAssignmentsImageId);
        target.mAssignmentsId = ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
    }

    @Override
    public void injectService(AssignmentsCorrectDetailActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
