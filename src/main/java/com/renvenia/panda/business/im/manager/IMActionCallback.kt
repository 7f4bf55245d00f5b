/*
 * Receives the outcome of an IM action; errors also carry a module name.
 */
package com.renvenia.panda.business.im.manager

/**
 * IM动作回调接口
 */
interface IMActionCallback {
    fun onSuccess()
    fun onError(module: String, errorCode: Int, errorMessage: String)
}
