/*
 * Phone login contract whose flows carry bare values, not ApiResult, unlike the sibling
 * repositories.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.entity.PandaAccountEntity
import kotlinx.coroutines.flow.Flow

interface IAccountRepository {

    suspend fun accountLogin(phone: String, code: String): Flow<PandaAccountEntity?>

    suspend fun sendPhoneCode(phone: String): Flow<String>
}
