/*
 * Registers one AccountRemoteDataSource singleton, whose constructor argument Koin resolves by
 * type.
 */
package com.renvenia.panda.business.teacher.modules

import com.renvenia.panda.business.teacher.source.AccountRemoteDataSource
import org.koin.dsl.module

val dataSourceModule = module {
    single { AccountRemoteDataSource(get()) }
}
