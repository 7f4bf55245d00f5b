/*
 * Wraps each ProfitsApi call in a cold Flow that reports the result as an ApiResult, so callers
 * get an emitted Failure instead of an exception thrown from the network layer. Every method takes
 * the same path: call the API inside flow, check success(), and then either map the typed response
 * data to an entity with toEntity(), emit a fixed "success" marker, or emit a Failure. The request
 * runs only when the returned flow is collected, and it runs again on each new collection.
 * flowOn(IO) moves the API call and the mapping onto the IO dispatcher, while the collector stays
 * on its own context.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.data.api.ProfitsApi
import com.renvenia.panda.business.teacher.data.mappers.toEntity
import com.renvenia.panda.business.teacher.data.model.entity.InviteEntity
import com.renvenia.panda.business.teacher.data.model.entity.InviteProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsInfoEntity
import com.renvenia.panda.business.teacher.data.model.response.InviteProfitsResponse
import com.renvenia.panda.business.teacher.data.model.response.InviteResponse
import com.renvenia.panda.business.teacher.data.model.response.ProfitsInfoResponse
import com.renvenia.panda.business.teacher.data.model.response.ProfitsResponse
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The only state is the injected ProfitsApi, and no results are cached between calls, so every
 * collection hits the network again.
 */
class ProfitsRepositoryImpl(
    private val profitsApi: ProfitsApi
) : ProfitsRepository {

    override suspend fun loadPoster(userId: String): Flow<ApiResult<InviteEntity>> {
        return flow {
            try {
                val apiResponse = profitsApi.loadPoster(userId)
                // When success() is false, the server's message becomes the Failure text, so a
                // rejected request yields Failure(Throwable(message)).
                if (apiResponse.success()) {
                    val data = apiResponse.data
                    // If data is null or is not an InviteResponse, the cast throws inside try, and
                    // the catch below turns this into a Failure instead of crashing the collector.
                    emit(ApiResult.Success((data as InviteResponse).toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(apiResponse.message)))
                }
            } catch (e: Exception) {
                // Only a fixed debug text is logged; the exception itself is not logged, and just
                // its message travels in the emitted Failure, where it may be null.
                logd("发送异常")
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(IO)
    }

    override suspend fun loadInviteProfits(userId: String): Flow<ApiResult<InviteProfitsEntity>> {
        return flow {
            try {
                val apiResponse = profitsApi.loadInviteProfits(userId)
                if (apiResponse.success()) {
                    val data = apiResponse.data
                    emit(ApiResult.Success((data as InviteProfitsResponse).toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(apiResponse.message)))
                }
            } catch (e: Exception) {
                logd("发送异常")
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(IO)
    }

    /**
     * Action calls carry no payload, so success is signalled with the literal string "success",
     * typed as Any.
     */
    override suspend fun takeInviteProfits(userId: String): Flow<ApiResult<Any>> {
        return flow {
            try {
                val apiResponse = profitsApi.takeInviteProfits(userId)
                if (apiResponse.success()) {
                    emit(ApiResult.Success("success"))
                } else {
                    emit(ApiResult.Failure(Throwable(apiResponse.message)))
                }
            } catch (e: Exception) {
                logd("发送异常")
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(IO)
    }

    override suspend fun loadProfitsData(userId: String): Flow<ApiResult<ProfitsEntity>> {
        return flow {
            try {
                val apiResponse = profitsApi.loadProfits(userId)
                if (apiResponse.success()) {
                    val data = apiResponse.data
                    emit(ApiResult.Success((data as ProfitsResponse).toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(apiResponse.message)))
                }
            } catch (e: Exception) {
                logd("发送异常")
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(IO)
    }

    /**
     * Follows the same shape as loadProfitsData but calls loadProfitsInfo and casts data to
     * ProfitsInfoResponse.
     */
    override suspend fun loadProfitsInfoData(userId: String): Flow<ApiResult<ProfitsInfoEntity>> {
        return flow {
            try {
                val apiResponse = profitsApi.loadProfitsInfo(userId)
                if (apiResponse.success()) {
                    val data = apiResponse.data
                    emit(ApiResult.Success((data as ProfitsInfoResponse).toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(apiResponse.message)))
                }
            } catch (e: Exception) {
                logd("发送异常")
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(IO)
    }

    /**
     * id and phone are passed unchanged to takeProfits along with userId, and their format is not
     * checked here.
     */
    override suspend fun takeProfitsInfoData(
        userId: String,
        id: String,
        phone: String
    ): Flow<ApiResult<Any>> {
        return flow {
            try {
                val apiResponse = profitsApi.takeProfits(userId, id, phone)
                if (apiResponse.success()) {
                    emit(ApiResult.Success("success"))
                } else {
                    emit(ApiResult.Failure(Throwable(apiResponse.message)))
                }
            } catch (e: Exception) {
                logd("发送异常")
                emit(ApiResult.Failure(Throwable(e.message)))
            }
        }.flowOn(IO)
    }
}
