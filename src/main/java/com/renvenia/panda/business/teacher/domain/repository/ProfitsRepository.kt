/*
 * Contract for a user's earnings: profit summaries, distribution info, invite earnings and a
 * poster, plus two take actions. Each call is keyed by userId and returns a Flow of ApiResult.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.teacher.data.model.entity.InviteEntity
import com.renvenia.panda.business.teacher.data.model.entity.InviteProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsInfoEntity
import kotlinx.coroutines.flow.Flow

interface ProfitsRepository {

    suspend fun loadProfitsData(userId: String): Flow<ApiResult<ProfitsEntity>>


    /**
     * The take calls return ApiResult<Any?>, so callers learn only success or failure, with no
     * typed payload.
     */
    suspend fun takeProfitsInfoData(userId: String, id: String, phone: String): Flow<ApiResult<Any?>>


    /**
     * 获取商家分销信息
     */
    suspend fun loadProfitsInfoData(userId: String): Flow<ApiResult<ProfitsInfoEntity>>


    suspend fun loadInviteProfits(userId: String): Flow<ApiResult<InviteProfitsEntity>>

    suspend fun takeInviteProfits(userId: String): Flow<ApiResult<Any?>>

    suspend fun loadPoster(userId: String): Flow<ApiResult<InviteEntity>>
}
