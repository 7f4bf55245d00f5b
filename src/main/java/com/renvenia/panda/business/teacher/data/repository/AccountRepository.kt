package com.renvenia.panda.business.teacher.data.repository

import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.business.teacher.data.mappers.toDomain
import com.renvenia.panda.business.teacher.domain.repository.IAccountRepository
import com.renvenia.panda.business.teacher.source.AccountRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Only delegates to the remote source and adds no caching, so each call goes out to the remote
 * source again.
 */
class AccountRepository(private val remoteDataSource: AccountRemoteDataSource) : IAccountRepository {
    override suspend fun sendPhoneCode(phone: String): Flow<String> {
        return remoteDataSource.getPhoneCode(phone).map { it.toDomain() }
    }

    override suspend fun accountLogin(
        phone: String,
        code: String
    ): Flow<PandaAccountEntity> {
        TODO("Not yet implemented")
    }
}
