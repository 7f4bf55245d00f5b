/*
 * Passes the given string straight to the account repository's sendPhoneCode and returns its Flow
 * unchanged, adding no logic of its own.
 */
package com.renvenia.panda.business.teacher.domain.usecases

import com.renvenia.panda.business.teacher.domain.repository.IAccountRepository
import kotlinx.coroutines.flow.Flow

class GetCodeUseCase(private val accountRepository: IAccountRepository) :
    BaseUseCase<String, Flow<String>> {
    override suspend fun invoke(params: String): Flow<String> {
        return accountRepository.sendPhoneCode(params)
    }
}
