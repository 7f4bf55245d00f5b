/*
 * Provides the assignments API as one shared Koin instance, built by Retrofit from the interface.
 */
package com.renvenia.panda.business.assignments.module

import com.renvenia.panda.business.assignments.data.api.AssignmentsApi
import org.koin.dsl.module
import retrofit2.Retrofit

val assignmentsApiModule = module {
    // Needs a Retrofit binding from another loaded module.
    single { assignmentsService(retrofit = get()) }
}

internal fun assignmentsService(retrofit: Retrofit): AssignmentsApi {
    return retrofit.create(AssignmentsApi::class.java)
}
