package com.renvenia.panda.base.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.base.entity.TeacherStatus

/**
 * @Description: 账户相关组件化接口方法
 */
interface AccountService {
    /**
     * 用户账户页天赋岛、习惯岛页面数据
     */
    val account: LiveData<PandaAccountEntity?>


    /**
     * 是否登录
     * @return 布尔值
     */
    fun isLogin(): LiveData<Boolean>

    /**
     * 登陆完成回调
     */
    fun accountLogin(id: String)

    /**
     * 获取用户ID
     * @return ID
     */
    val userId: String


    /**
     * 获取用户名称
     * @return 名称
     */
    val userName: String

    /**
     * 用户注销账号
     */
    fun userLogout()


    /**
     * 用户是否为VIP
     * @return 布尔值
     */
    fun userIsVip(): MutableLiveData<Boolean>

    /**
     * 用户账号状态
     * @return 账号状态, TeacherStatus
     */
    fun userStatus(): TeacherStatus
}
