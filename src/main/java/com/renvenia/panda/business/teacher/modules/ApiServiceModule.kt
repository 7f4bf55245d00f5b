/*
 * Registers five Retrofit API clients as Koin singletons, each built from the one Retrofit
 * instance Koin resolves. Each private helper asks Retrofit to generate an implementation of a
 * single interface, and the module binds that result under the interface type.
 */
package com.renvenia.panda.business.teacher.modules

import com.renvenia.panda.base.api.UpdateApi
import com.renvenia.panda.business.teacher.data.api.AccountApi
import com.renvenia.panda.business.teacher.data.api.CommonApi
import com.renvenia.panda.business.teacher.data.api.ProfitsApi
import com.renvenia.panda.business.teacher.data.api.TeacherApi
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Each single is created on first request and then reused, and each get() resolves Retrofit from
 * the same Koin container.
 */
val accountApiModule = module {
    single { accountService(get()) }
    single { teacherService(get()) }
    single { commonService(get()) }
    single { profitsService(get()) }
    single { updateService(get()) }
}

private fun accountService(retrofit: Retrofit): AccountApi {
    return retrofit.create(AccountApi::class.java)
}

private fun teacherService(retrofit: Retrofit): TeacherApi {
    return retrofit.create(TeacherApi::class.java)
}

private fun commonService(retrofit: Retrofit): CommonApi {
    return retrofit.create(CommonApi::class.java)
}

private fun profitsService(retrofit: Retrofit): ProfitsApi {
    return retrofit.create(ProfitsApi::class.java)
}

private fun updateService(retrofit: Retrofit): UpdateApi {
    return retrofit.create(UpdateApi::class.java)
}
