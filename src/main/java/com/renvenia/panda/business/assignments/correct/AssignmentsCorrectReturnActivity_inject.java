/*
 * Takes the assignment id from the launching Intent's extras into an
 * AssignmentsCorrectReturnActivity and sets its mAccountService from ServiceManager. injectService
 * does not read the Bundle, so it works whether or not extras exist.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectReturnActivity_inject implements Inject<AssignmentsCorrectReturnActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectReturnActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectReturnActivity target,Bundle bundle) {
        // Without extras, mAssignmentsId keeps its prior value.
        if(bundle == null) {
            return;
        }
        // A missing assignments_id key likewise falls back to the current value.
        target.mAssignmentsId = ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
    }

    @Override
    public void injectService(AssignmentsCorrectReturnActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
