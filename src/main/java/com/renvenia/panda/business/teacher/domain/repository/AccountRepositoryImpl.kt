/*
 * Turns AccountApi calls into cold flows that emit ApiResult values. A flow emits Success with a
 * phone code or account id, Failure with the server message when success() is false, or Failure
 * with a fixed message when an exception is caught. Login, edit and refresh map the response data
 * through toEntity and save it with AccountDao before emitting the entity id. Login also keeps the
 * IM and account tokens in the "user" MMKV store. Nothing runs until collection, and the first
 * three flows move upstream work to Dispatchers.IO.
 */
package com.renvenia.panda.business.teacher.domain.repository

import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.string
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.teacher.data.api.AccountApi
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.renvenia.panda.business.teacher.data.mappers.toEntity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AccountRepositoryImpl(
    val accountApi: AccountApi,
    val accountDao: AccountDao
) : AccountRepository {

    /**
     * Opened lazily on first token access, so MMKV must already be initialised by then; only
     * accountLogin touches the tokens.
     */
    private val mmkv by lazy { MMKV.mmkvWithID("user") }

    /**
     * 账号缓存
     */
    private var mImToken: String? by mmkv.string("im")

    /**
     * Written from the mapped entity's token after a successful login and never read in this
     * class.
     */
    private var mToken: String? by mmkv.string("account_token")

    override suspend fun sendPhoneCode(phone: String): Flow<ApiResult<String>> = flow {
        logd("Repository sendPhoneCode 调用 线程名" + Thread.currentThread().name, msgTag = "api")
        try {
            val res = accountApi.fetchPhoneCode(phone)
            when (res.success()) {
                // If success() is true but data is null, data!! throws, and the catch below turns
                // that into the generic failure.
                true -> emit(ApiResult.Success(res.data!!.code))
                false -> emit(ApiResult.Failure(Throwable(res.message)))
            }
        } catch (e: Exception) {

            /**
             * 有网络请求错误
             */
            emit(ApiResult.Failure(Throwable("错误")))
        }

    }.flowOn(Dispatchers.IO)


    override suspend fun accountLogin(phone: String, code: String): Flow<ApiResult<String>> = flow {
        logd("Repository accountLogin 调用 线程名" + Thread.currentThread().name, msgTag = "api")
        try {
            val res = accountApi.userLogin(phone, code)
            when (res.success()) {
                true -> {
                    // Both tokens are stored before the DAO write, so they stay in MMKV even if
                    // accountLogin on the DAO throws and Failure is emitted.
                    mImToken = res.data!!.im
                    // Logs only whether the IM token is present, never its value.
                    loge("im :" + if (mImToken.isNullOrEmpty()) "empty" else "saved", msgTag = "im")
                    val entity = res.data!!.toEntity()
                    mToken = entity.token
                    /**
                     * 成功后，保存到数据库
                     */
                    accountDao.accountLogin(entity)
                    // The emitted value is the entity id, not a token.
                    emit(ApiResult.Success(entity.id))
                }
                false -> emit(ApiResult.Failure(Throwable(res.message)))
            }
        } catch (e: Exception) {
            e.message?.let {
                logd(it, msgTag = "api")
            }
            /**
             * 有网络请求错误
             */
            emit(ApiResult.Failure(Throwable("错误")))
        }

    }.flowOn(Dispatchers.IO)

    override suspend fun editAccount(
        field: String,
        value: String,
        userId: String
    ): Flow<ApiResult<String>> = flow {
        logd("Repository accountLogin 调用 线程名" + Thread.currentThread().name, msgTag = "api")
        try {
            // The API takes userId first, then field and value, unlike this method's parameter
            // order.
            val res = accountApi.accountEdit(userId, field, value)
            when (res.success()) {
                true -> {
                    val entity = res.data!!.toEntity()
                    /**
                     * 成功后，保存到数据库
                     */
                    accountDao.accountUpdate(entity)
                    emit(ApiResult.Success(entity.id))
                }
                false -> emit(ApiResult.Failure(Throwable(res.message)))
            }
        } catch (e: Exception) {
            e.message?.let {
                logd(it, msgTag = "api")
            }
            /**
             * 有网络请求错误
             */
            emit(ApiResult.Failure(Throwable("错误")))
        }

    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the others this flow runs on the collector's dispatcher.
     */
    override suspend fun updateAccount(userId: String): Flow<ApiResult<String>> = flow {
        try {
            val res = accountApi.updateAccount(userId)
            when (res.success()) {
                true -> {
                    val entity = res.data!!.toEntity()
                    logd("数据更新",msgTag = "api")
                    // Saves the refreshed entity with the same accountUpdate call that editAccount
                    // uses.
                    accountDao.accountUpdate(entity)
                    emit(ApiResult.Success(entity.id))
                }
                false -> emit(ApiResult.Failure(Throwable(res.message)))
            }
        } catch (e: Exception) {
            e.message?.let {
                logd(it, msgTag = "api")
            }
            // Any exception, including a null data, becomes this fixed message; the original
            // message is only logged.
            emit(ApiResult.Failure(Throwable("错误")))
        }
    }
}
