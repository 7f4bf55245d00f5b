/*
 * Wraps the Tencent V2TIMManager. init sets up the SDK in the main process with a listener that
 * passes connection events on to the registered IMEventListeners. login and logout report results
 * to an IMActionCallback under the module name "IM", and a successful login also starts
 * PandaAudioManager with the same user id and signature. Being kicked offline or having the user
 * signature expire posts true on the im_logout LiveEventBus channel before listeners are told.
 * init must run before login, since the SDK is initialised there.
 */
package com.renvenia.panda.business.im.manager

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.base.utils.core.logi
import com.renvenia.panda.business.im.SDKAPPID
import com.renvenia.panda.business.im.audio.PandaAudioManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.session.SessionWrapper
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener

/**
 * 腾讯云IM管理
 */
object TencentIMManager {
    /**
     * Set on every init call, including in other processes where the SDK is not initialised.
     */
    private lateinit var mContext: Context
    /**
     * Listeners receive SDK events in the order they were added; addIMEventListener keeps
     * duplicates out.
     */
    private val mImEventListeners: MutableList<IMEventListener> = mutableListOf()
    fun init(context: Context) {
        mContext = context
        // Outside the main process only mContext is stored and no SDK listener exists, so no
        // events reach mImEventListeners there.
        if (SessionWrapper.isMainProcess(context.applicationContext)) {
            val config = V2TIMSDKConfig()
            config.logLevel = V2TIMSDKConfig.V2TIM_LOG_DEBUG
            V2TIMManager.getInstance().initSDK(
                context.applicationContext,
                SDKAPPID,
                config,
                object : V2TIMSDKListener() {
                    override fun onConnecting() {
                        loge("im 正在连接到腾讯云服务器", "im")
                    }

                    override fun onConnectSuccess() {
                        mImEventListeners.forEach {
                            it.onConnected()
                        }
                    }

                    override fun onConnectFailed(code: Int, error: String) {
                        mImEventListeners.forEach {
                            it.onDisconnected(code, error)
                        }
                    }

                    // The logout event is posted first, then each listener's onForceOffline runs,
                    // then unInitIM.
                    override fun onKickedOffline() {
                        logi("onKickedOffline", "LiveEventBus")
                        LiveEventBus.get<Boolean>("im_logout").post(true)
                        mImEventListeners.forEach {
                            it.onForceOffline()
                        }
                        unInitIM()
                    }

                    override fun onUserSigExpired() {
                        logi("onUserSigExpired", "LiveEventBus")
                        LiveEventBus.get<Boolean>("im_logout").post(true)
                        mImEventListeners.forEach {
                            it.onUserSigExpired()
                        }
                        unInitIM()
                    }
                })
        }
    }

    /**
     * True for every status other than logged out, so a login still in progress also reads as
     * logged in.
     */
    val loginStatus: Boolean
        get() {
            return V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGOUT
        }


    fun login(userId: String, userSig: String, callback: IMActionCallback) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                loge("userId:${userId}", "im")
                loge("IM  自动登录成功", "im")
                // Audio calls start only after IM login succeeds, with Utils.getApp() as the
                // context and the IM userSig as the audio login signature.
                PandaAudioManager.init(Utils.getApp(), userId, userSig)
                callback.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                callback.onError("IM", code, desc)
            }
        })
    }

    fun logout(callback: IMActionCallback) {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                loge("IM 退出成功", "im")
                callback.onSuccess()
            }

            // Failure is reported to the callback first, then the audio call module is shut down.
            override fun onError(code: Int, desc: String) {
                loge("IM 退出失败 code:$code error:$desc", "im")
                callback.onError("IM", code, desc)
                PandaAudioManager.unInit()
            }
        })
    }

    private fun unInitIM() {

    }


    /**
     * 添加事件监听
     *
     * @param listener
     */
    fun addIMEventListener(listener: IMEventListener) {
        // Adding the same listener twice has no effect beyond the size log.
        if (!mImEventListeners.contains(listener)) {
            mImEventListeners.add(listener)
        }
        loge("IM addIMEventListener size:${mImEventListeners.size}", "im")
    }

    /**
     * 删除事件监听
     *
     * @param listener
     */
    fun removeIMEventListener(listener: IMEventListener) {
        // Removing a listener that was never added leaves the list unchanged.
        mImEventListeners.remove(listener)
        loge("IM removeIMEventListener size:${mImEventListeners.size}", "im")
    }

}
