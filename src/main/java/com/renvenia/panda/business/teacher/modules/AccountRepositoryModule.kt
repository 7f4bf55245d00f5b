/*
 * Registers a Koin module that binds each teacher-side repository interface, plus the update
 * repository and download manager, to one shared implementation. Each binding is a single, so Koin
 * creates the instance on first request and reuses it afterwards.
 */
package com.renvenia.panda.business.teacher.modules

import com.renvenia.panda.base.api.UpdateRepository
import com.renvenia.panda.base.api.UpdateRepositoryImpl
import com.renvenia.panda.base.update.IDownloadManager
import com.renvenia.panda.business.teacher.domain.repository.AccountRepository
import com.renvenia.panda.business.teacher.domain.repository.AccountRepositoryImpl
import com.renvenia.panda.business.teacher.domain.repository.CommonRepository
import com.renvenia.panda.business.teacher.domain.repository.CommonRepositoryImpl
import com.renvenia.panda.business.teacher.domain.repository.IAccountRepository
import com.renvenia.panda.business.teacher.domain.repository.ProfitsRepository
import com.renvenia.panda.business.teacher.domain.repository.ProfitsRepositoryImpl
import com.renvenia.panda.business.teacher.domain.repository.TeacherRepository
import com.renvenia.panda.business.teacher.domain.repository.TeacherRepositoryImpl
import com.renvenia.panda.business.teacher.download.DownloadManagerImpl
import com.renvenia.panda.business.teacher.source.AccountRemoteDataSource
import org.koin.dsl.module
import com.renvenia.panda.business.teacher.data.repository.AccountRepository as DataAccountRepository

val teacherRepositoriesModule = module {
    // IAccountRepository is backed by the data-layer AccountRepository, imported under an alias
    // because the domain AccountRepository bound on the next line has the same simple name.
    single<IAccountRepository> { DataAccountRepository(get<AccountRemoteDataSource>()) }
    // Each bare get() takes its type from the constructor parameter, and fails at resolution if no
    // module supplies that type.
    single<AccountRepository> { AccountRepositoryImpl(get(), get()) }
    single<TeacherRepository> { TeacherRepositoryImpl(get()) }
    single<CommonRepository> { CommonRepositoryImpl(get(), get()) }
    single<ProfitsRepository> { ProfitsRepositoryImpl(get()) }
    single<UpdateRepository> { UpdateRepositoryImpl(get()) }
    single<IDownloadManager> { DownloadManagerImpl(get()) }

}
