/*
 * Binds the repository interface to one shared implementation wrapping the API client from the
 * container.
 */
package com.renvenia.panda.business.assignments.module

import com.renvenia.panda.business.assignments.data.api.AssignmentsApi
import com.renvenia.panda.business.assignments.data.repository.AssignmentsRepositoryImpl
import com.renvenia.panda.business.assignments.data.repository.IAssignmentsRepository
import org.koin.dsl.module

val assignmentsRepositoriesModule = module {
    // Declared as the interface type so that get<IAssignmentsRepository>() finds this binding.
    single<IAssignmentsRepository> {
        val api = get<AssignmentsApi>()
        AssignmentsRepositoryImpl(api)
    }
}
