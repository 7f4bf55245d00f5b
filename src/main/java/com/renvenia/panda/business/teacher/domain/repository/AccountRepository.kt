/*
 * Account operations, each returning a Flow of ApiResult<String>: send a phone code, log in with
 * phone and code, edit one field, refresh an account.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    suspend fun sendPhoneCode(phone: String): Flow<ApiResult<String>>
    suspend fun accountLogin(phone: String, code: String): Flow<ApiResult<String>>
    suspend fun editAccount(field: String, value: String, userId: String): Flow<ApiResult<String>>
    suspend fun updateAccount(userId: String): Flow<ApiResult<String>>
}
