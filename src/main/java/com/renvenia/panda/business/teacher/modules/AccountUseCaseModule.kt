/*
 * Registers a Koin module that publishes the code use case as a named singleton, built from
 * whatever IAccountRepository the container resolves.
 */
package com.renvenia.panda.business.teacher.modules

import com.renvenia.panda.business.teacher.domain.repository.IAccountRepository
import com.renvenia.panda.business.teacher.domain.usecases.BaseUseCase
import com.renvenia.panda.business.teacher.domain.usecases.GetCodeUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.qualifier.named
import org.koin.dsl.module

val useCasesModule = module {

    // Callers must ask for this use case with the "code" qualifier; get() infers
    // IAccountRepository from the factory's parameter type.
    single(named("code")) {
        provideCodeUseCase(get())
    }
}

fun provideCodeUseCase(accountRepository: IAccountRepository): BaseUseCase<String, Flow<String>> {
    return GetCodeUseCase(accountRepository = accountRepository)
}
