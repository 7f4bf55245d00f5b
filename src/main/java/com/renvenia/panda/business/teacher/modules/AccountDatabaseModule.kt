/*
 * Registers a Koin module that builds one Room database for the app and serves its AccountDao and
 * CommonDao as singletons from that same instance.
 */
package com.renvenia.panda.business.teacher.modules

import androidx.room.Room
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.renvenia.panda.business.teacher.data.local.AccountDatabase
import com.renvenia.panda.business.teacher.data.local.CommonDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val databaseModule: Module = module {
    single {
        // Room throws on main-thread queries unless allowed here, and a schema change with no
        // migration wipes and recreates the tables, losing stored data.
        Room.databaseBuilder(
            androidApplication(),
            AccountDatabase::class.java,
            androidApplication().getString(R.string.teacher_database)
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
    single<AccountDao> {
        get<AccountDatabase>().accountDao()
    }
    single<CommonDao> {
        get<AccountDatabase>().commonDao()
    }
}
