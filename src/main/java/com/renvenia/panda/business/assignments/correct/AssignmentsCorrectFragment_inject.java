/*
 * Hooks an AssignmentsCorrectFragment into the same injection contract. injectService sets
 * mAccountService from ServiceManager, while the attribute step reads no keys from the fragment's
 * arguments.
 */
package com.renvenia.panda.business.assignments.correct;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class AssignmentsCorrectFragment_inject implements Inject<AssignmentsCorrectFragment> {
    @Override
    public void injectAttrValue(AssignmentsCorrectFragment target) {
        // The conditional yields getArguments() either way, so a fragment without arguments
        // reaches the null check below.
        injectAttrValue(target,target.getArguments() == null ? null : target.getArguments());
    }

    @Override
    public void injectAttrValue(AssignmentsCorrectFragment target,Bundle bundle) {
        if(bundle == null) {
            return;
        }
    }

    @Override
    public void injectService(AssignmentsCorrectFragment target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
