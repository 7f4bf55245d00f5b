package com.renvenia.panda.base.component

/**
 * @Description: Im相关组件化接口方法
 */
interface ImService {

    /**
     *  IM 初始化登录操作
     *  @param id IM账号ID
     *  @param phone IM账号电话
     *  @param success IM账号登录成功

     */
    fun imLogin(
        id: String,
        phone: String?,
        success: (success: Boolean) -> Unit
    )

    /**
     *  IM 注销操作
     *  @param block false : 普通注销（能够接收到推送）
     *  @param block true : 强制注销（无法接收到推送）
     */
    fun imLogout(block: (exit: Boolean) -> Unit)

    /**
     *  离线推送注销
     */
    fun pushLogout()

}
