/*
 * Passes each profits and invite request straight to ProfitsRepository and turns the returned flow
 * into LiveData. Each call makes a new LiveData. The flow is only collected while that LiveData
 * has an active observer.
 */
package com.renvenia.panda.business.teacher.ui.profits

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.data.model.entity.InviteEntity
import com.renvenia.panda.business.teacher.data.model.entity.InviteProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsInfoEntity
import com.renvenia.panda.business.teacher.domain.repository.ProfitsRepository

class ProfitsViewModel(private val profitsRepository: ProfitsRepository) : ViewModel() {

    /**
     * asLiveData starts collecting the repository flow when an observer becomes active. If no
     * observer stays active, it stops collecting after the library's default delay.
     */
    suspend fun loadPoster(userId: String): LiveData<ApiResult<InviteEntity>> {
        return profitsRepository.loadPoster(userId).asLiveData()
    }

    suspend fun loadInviteProfits(userId: String): LiveData<ApiResult<InviteProfitsEntity>> {
        return profitsRepository.loadInviteProfits(userId).asLiveData()
    }

    /**
     * The result carries no typed payload, so callers can only check whether it succeeded.
     */
    suspend fun takeInviteProfits(userId: String): LiveData<ApiResult<Any?>> {
        return profitsRepository.takeInviteProfits(userId).asLiveData()
    }

    suspend fun loadProfitsData(userId: String): LiveData<ApiResult<ProfitsEntity>> {
        return profitsRepository.loadProfitsData(userId).asLiveData()
    }

    suspend fun loadProfitsInfoData(userId: String): LiveData<ApiResult<ProfitsInfoEntity>> {
        return profitsRepository.loadProfitsInfoData(userId).asLiveData()
    }

    /**
     * Goes to the repository's takeProfitsInfoData with userId, id and phone in that same order.
     */
    suspend fun takeProfits(userId: String, id: String, phone: String): LiveData<ApiResult<Any?>> {
        return profitsRepository.takeProfitsInfoData(userId, id, phone).asLiveData()
    }

}
