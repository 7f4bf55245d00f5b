package com.renvenia.panda.teacher

import com.renvenia.panda.base.BaseApplication
import com.renvenia.panda.base.BuildConfig
import com.renvenia.panda.base.network.networkModule
import com.renvenia.panda.business.assignments.module.assignmentsApiModule
import com.renvenia.panda.business.assignments.module.assignmentsRepositoriesModule
import com.renvenia.panda.business.assignments.module.assignmentsViewModelModule
import com.renvenia.panda.business.im.manager.TencentIMManager
import com.renvenia.panda.business.im.push.Jpush
import com.renvenia.panda.business.teacher.modules.accountApiModule
import com.renvenia.panda.business.teacher.modules.accountViewModelsModule
import com.renvenia.panda.business.teacher.modules.dataSourceModule
import com.renvenia.panda.business.teacher.modules.databaseModule
import com.renvenia.panda.business.teacher.modules.teacherRepositoriesModule
import com.renvenia.panda.business.teacher.modules.useCasesModule
import com.xiaojinzi.component.Component
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app's Application: the base set-up, then Koin with every module, then the router with the
 * hosts of this app.
 */
class TeacherApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // Koin starts before the router and the IM and push set-up, so whatever they resolve
        // through Koin already has its modules. A second startKoin in the same process throws,
        // which is why the tests call stopKoin after each one.
        startKoin {
            androidContext(this@TeacherApplication)
            modules(
                networkModule, databaseModule, accountApiModule, teacherRepositoriesModule,
                useCasesModule, dataSourceModule, accountViewModelsModule,
                assignmentsApiModule, assignmentsRepositoriesModule, assignmentsViewModelModule
            )
        }
        Component.init(this, BuildConfig.DEBUG, "panda")
        // Each name must equal a host that a route table returns from getHost(), as "app",
        // "assignments" and "im" do.
        Component.registerModules("app", "teacher", "assignments", "im")
        TencentIMManager.init(this)
        Jpush.init(this)
    }
}
