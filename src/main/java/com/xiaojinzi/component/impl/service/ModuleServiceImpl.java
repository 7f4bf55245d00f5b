/*
 * Supplies empty onCreate and onDestroy for service host modules, leaving getHost to each
 * subclass.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.xiaojinzi.component.service.IComponentHostService;

abstract class ModuleServiceImpl implements IComponentHostService {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onDestroy() {
    }
}
