/*
 * Declares a Koin module that supplies four view models, each built from repositories the
 * container looks up by their concrete class.
 */
package com.renvenia.panda.business.teacher.modules

import com.renvenia.panda.business.teacher.domain.repository.AccountRepository
import com.renvenia.panda.business.teacher.domain.repository.CommonRepository
import com.renvenia.panda.business.teacher.domain.repository.ProfitsRepository
import com.renvenia.panda.business.teacher.domain.repository.TeacherRepository
import com.renvenia.panda.business.teacher.ui.CommonViewModel
import com.renvenia.panda.business.teacher.ui.account.AccountViewModel
import com.renvenia.panda.business.teacher.ui.application.ApplicationViewModel
import com.renvenia.panda.business.teacher.ui.profits.ProfitsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val accountViewModelsModule = module {
    // viewModel definitions let Koin create instances through the Android ViewModel machinery, so
    // each owning screen keeps one instance across configuration changes.
    viewModel {
        // The lookup uses the concrete AccountRepository type, so a definition bound only to an
        // interface would not match here.
        AccountViewModel(accountRepository = get<AccountRepository>())
    }

    viewModel {
        // CommonRepository is resolved here and again for CommonViewModel, so both share one
        // instance if it is declared as single.
        ApplicationViewModel(teacherRepository = get<TeacherRepository>(),
            commonRepository = get<CommonRepository>())
    }

    viewModel {
        CommonViewModel(commonRepository = get<CommonRepository>())
    }

    viewModel {
        ProfitsViewModel(profitsRepository = get<ProfitsRepository>())
    }
}
