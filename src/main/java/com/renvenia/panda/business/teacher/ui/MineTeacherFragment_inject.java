/*
 * Supplies a MineTeacherFragment with its dependencies: injectService assigns the account service
 * from ServiceManager, and the argument step reads nothing.
 */
package com.renvenia.panda.business.teacher.ui;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class MineTeacherFragment_inject implements Inject<MineTeacherFragment> {

    @Override
    public void injectAttrValue(MineTeacherFragment target) {
        // Passes the fragment's arguments, which are null when none were set; the empty overload
        // ignores them.
        injectAttrValue(target, target.getArguments());
    }

    @Override
    public void injectAttrValue(MineTeacherFragment target, Bundle bundle) {
    }

    @Override
    public void injectService(MineTeacherFragment target) {
        target.accountService = ServiceManager.get(AccountService.class);
    }

}
