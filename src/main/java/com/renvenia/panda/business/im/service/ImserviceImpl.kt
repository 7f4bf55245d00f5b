package com.renvenia.panda.business.im.service

import com.renvenia.panda.base.utils.string

class ImserviceImpl(app: android.app.Application):com.renvenia.panda.base.component.ImService {
	/**
	 * The key-value store with ID "user" is opened on first use, so building this service does no
	 * disk work.
	 */
	private val mmkv by lazy { com.tencent.mmkv.MMKV.mmkvWithID("user") }

	/**
	 * The IM token is persisted under the key "im" in that store and survives restarts.
	 */
	private var mImToken by mmkv.string("im")

	var app = app

	override fun pushLogout() {
		cn.jpush.android.api.JPushInterface.deleteAlias(app.applicationContext,0)
	}

	override fun imLogout(block: (success: Boolean) -> Unit) {
		com.renvenia.panda.business.im.manager.TencentIMManager.logout(object : com.renvenia.panda.business.im.manager.IMActionCallback {
			override fun onSuccess() {
				com.renvenia.panda.base.utils.core.loge("im imLogout onSuccess","im")
				// The push alias is deleted only after the IM logout succeeds; on error it stays
				// registered.
				cn.jpush.android.api.JPushInterface.deleteAlias(app.applicationContext,0)
				block(true)
			}

			override fun onError(module: String, errorCode: Int, errorMessage: String) {
				com.renvenia.panda.base.utils.core.loge("im imLogout onError","im")
				block(false)
			}
		})
	}

	override fun imLogin(id: String, phone: String?, success: (Boolean) -> Unit) {
		com.renvenia.panda.base.utils.core.loge("im token is ${if (mImToken.isNullOrEmpty()) "empty" else "set"}","im")
		com.renvenia.panda.base.utils.core.loge("im id is t$id","im")
		// Login needs a stored token. A null or empty token reports false without contacting the
		// IM server.
		if (mImToken == null || mImToken?.isEmpty() == true) {
			success(false)
			return
		}

		// The IM account ID is the user id with a "t" prefix, so id "42" logs in as "t42".
		com.renvenia.panda.business.im.manager.TencentIMManager.login("t$id", mImToken.orEmpty(), object : com.renvenia.panda.business.im.manager.IMActionCallback {
			override fun onSuccess() {
				com.renvenia.panda.base.utils.core.loge("im login onSuccess","im")
				com.renvenia.panda.base.utils.core.loge("push setAlias $phone", "push")
				// The alias is bound to the phone only after IM login succeeds, using the current
				// top activity as context.
				com.renvenia.panda.business.im.push.Jpush.setAlias(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), phone)
				// The alias is read back right after setting it, only so it can be logged.
				val alias = com.blankj.utilcode.util.ActivityUtils.getTopActivity().let {
					cn.jpush.android.api.JPushInterface.getAlias(
							it,
							0
					)
				}
				com.renvenia.panda.base.utils.core.loge("push Alias is $alias", "push")
				success(true)
			}

			override fun onError(module: String, errorCode: Int, errorMessage: String) {
				com.renvenia.panda.base.utils.core.loge("im login onError module:$module errorCode:$errorCode errorMessage:$errorMessage","im")
				success(false)
			}
		})
	}
}
