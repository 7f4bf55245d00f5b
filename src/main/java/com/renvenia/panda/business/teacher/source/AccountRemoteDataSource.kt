/*
 * Wraps AccountApi requests in cold Flows, so the phone-code request is sent only when a collector
 * subscribes to the returned flow, not when getPhoneCode is called.
 */
package com.renvenia.panda.business.teacher.source

import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.business.teacher.data.api.AccountApi
import com.renvenia.panda.business.teacher.data.model.entity.PhoneCodeEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountRemoteDataSource(private val accountApi: AccountApi) {

    suspend fun getPhoneCode(phone: String): Flow<PhoneCodeEntity> {
        return flow {
            accountApi.fetchPhoneCode(phone)
        }
    }

    suspend fun getAccountLoginInfo(params: Map<String, String>): Flow<PandaAccountEntity> {
        return flow { }
    }
}
