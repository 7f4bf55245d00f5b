/*
 * Passes CommonRepository calls to the UI: home and update-check results come back as LiveData of
 * ApiResult converted from the repository's flows, while loadGrade just awaits its call.
 */
package com.renvenia.panda.business.teacher.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.data.model.entity.HomeEntity
import com.renvenia.panda.business.teacher.domain.repository.CommonRepository

class CommonViewModel(private val commonRepository: CommonRepository) : ViewModel() {


    suspend fun loadHome(): LiveData<ApiResult<HomeEntity>> {
        // The flow is collected only once the returned LiveData gains an active observer.
        return commonRepository.loadHome().asLiveData()
    }

    suspend fun loadGrade() {
        commonRepository.loadGrade()
    }

    suspend fun checkAppUpdate(versionCode: Int): LiveData<ApiResult<AppUpdateEntity>> {
        return commonRepository.checkUpdate(versionCode).asLiveData()
    }
}
