/*
 * Exposes account actions on the phone, sms code and profile edits to the UI as LiveData. Each
 * method calls AccountRepository and converts the returned Flow with asLiveData. The resulting
 * LiveData collects the flow while it has an active observer.
 */
package com.renvenia.panda.business.teacher.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.data.request.EditAccountRequest
import com.renvenia.panda.business.teacher.domain.repository.AccountRepository

class AccountViewModel(
        private val accountRepository: AccountRepository
) : ViewModel() {

    suspend fun getCode(phone: String): LiveData<ApiResult<String>> = accountRepository.sendPhoneCode(phone).asLiveData()

    suspend fun accountLogin(phone: String, code: String): LiveData<ApiResult<String>> = accountRepository.accountLogin(phone, code).asLiveData()

    suspend fun updateAccount(userId: String): LiveData<ApiResult<String>> = accountRepository.updateAccount(userId).asLiveData()

    /**
     * Unpacks the request into its type and value and passes userId alongside them.
     */
    suspend fun editAccount(request: EditAccountRequest, userId: String): LiveData<ApiResult<String>> = accountRepository.editAccount(
            request.type, request.value, userId
    ).asLiveData()
}
