/*
 * Keeps the current account in memory as LiveData, with a login flag derived from it. On
 * construction and from accountLogin, it reads the account id stored in the MMKV "user" store,
 * loads that account through the injected AccountDao and stores its token back in MMKV. userLogout
 * clears both stored values, hands the entity to the DAO and nulls the account. updateLoginState
 * recomputes the flag after each path, and because LiveData.value is set directly, these calls
 * must run on the main thread.
 */
package com.renvenia.panda.business.teacher.service

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.utils.string
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.teacher.data.local.AccountDao
import com.tencent.mmkv.MMKV

import org.koin.java.KoinJavaComponent.inject

class AccountServiceImpl(var app: Application) : AccountService {
    private val mLoginState = MutableLiveData(false)
    private val mAccountLiveData: MutableLiveData<PandaAccountEntity?> = MutableLiveData(null)
    private val mAccountDao: AccountDao by inject(AccountDao::class.java)

    //MMKV存储 id 和token
    private val mmkv by lazy { MMKV.mmkvWithID("user") }
    private var mUserId by mmkv.string("account_id", "")
    private var mUserToken by mmkv.string("account_token", "")

    init {
        initLoginProcess()
    }

    private fun initLoginProcess() {
        // When the lookup returns null, the previous account value stays in place, so the login
        // flag reflects whatever was already loaded.
        mAccountDao.getAccountById(mUserId)?.let {
            mAccountLiveData.value = it
            mUserToken = it.token
            loge("设置用户token $mUserToken", "Token")
        }
        updateLoginState()
    }

    private fun updateLoginState() {
        mLoginState.value = mAccountLiveData.value != null
    }

    override fun isLogin(): LiveData<Boolean> = mLoginState

    override fun userStatus(): TeacherStatus {
        val status = mAccountLiveData.value?.teacherStatus
        // For example, teacherStatus 2 gives SIMULATION and 1 gives OFFICIAL; any other value, or
        // having no account, gives NORMAL.
        return if (status == 2) TeacherStatus.SIMULATION else if (status == 1) TeacherStatus.OFFICIAL else TeacherStatus.NORMAL
    }

    override fun userIsVip() = mLoginState

    override val userId: String
        get() = mAccountLiveData.value?.id ?: ""

    override val userName: String
        get() = mAccountLiveData.value?.nickname ?: ""

    override fun accountLogin(id: String) {
        mUserId = id
        initLoginProcess()
    }

    override val account: LiveData<PandaAccountEntity?> get() = mAccountLiveData

    override fun userLogout() {
        mUserToken = ""
        // This runs before the account is cleared because the DAO needs the entity.
        mAccountLiveData.value?.let { mAccountDao.accountLogout(it) }
        mUserId = ""
        mAccountLiveData.value = null
        updateLoginState()
    }
}
