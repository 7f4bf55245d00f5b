/*
 * Declares how Koin builds each AssignmentsViewModel, passing it the shared repository.
 */
package com.renvenia.panda.business.assignments.module

import com.renvenia.panda.business.assignments.data.repository.IAssignmentsRepository
import com.renvenia.panda.business.assignments.square.AssignmentsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val assignmentsViewModelModule = module {
    // viewModel scopes each instance to an Android ViewModel lifecycle rather than to a singleton.
    viewModel {
        val repository = get<IAssignmentsRepository>()
        AssignmentsViewModel(repository)
    }
}
