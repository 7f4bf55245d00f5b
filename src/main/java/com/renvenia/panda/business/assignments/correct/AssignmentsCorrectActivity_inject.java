/*
 * Fills an AssignmentsCorrectActivity from the Intent that started it. The no-Bundle overload
 * passes getIntent().getExtras() to the Bundle overload, which copies two int ids. injectService
 * separately sets mAccountService from ServiceManager.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class AssignmentsCorrectActivity_inject implements Inject<AssignmentsCorrectActivity> {
    @Override
    public void injectAttrValue(AssignmentsCorrectActivity target) {
        injectAttrValue(target,target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectActivity target,Bundle bundle) {
        // With no extras, both ids keep their prior values.
        if(bundle == null) {
            return;
        }
        // The field's own value is the fallback, so an absent key changes nothing.
        target.mAssignmentsId = ParameterSupport.getInt(bundle,"assignments_id",target.mAssignmentsId);
        target.mGradeId = ParameterSupport.getInt(bundle,"grade_id",target.mGradeId);
    }

    @Override
    public void injectService(AssignmentsCorrectActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
