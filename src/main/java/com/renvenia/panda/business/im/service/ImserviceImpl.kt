/*
 * Logs the user in and out of Tencent IM and keeps the JPush alias in step, reporting each outcome
 * through a Boolean callback. The IM token comes from the "user" MMKV store under key "im". Login
 * stops early without a token; a successful login sets the alias to the phone number. Logout
 * clears the alias only after the IM logout succeeds.
 */
package com.renvenia.panda.business.im.service

import android.app.Application
import com.renvenia.panda.base.component.ImService
import com.renvenia.panda.base.utils.string
import com.renvenia.panda.base.utils.core.loge
import com.renvenia.panda.business.im.manager.TencentIMManager
import com.renvenia.panda.business.im.manager.IMActionCallback
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.renvenia.panda.business.im.push.Jpush
import com.tencent.mmkv.MMKV

class ImserviceImpl(app: Application):ImService {
	private val mmkv by lazy { MMKV.mmkvWithID("user") }

	private var mImToken by mmkv.string("im")

	var app = app

	/**
	 * Clears only the push alias and leaves the IM session as it is.
	 */
	override fun pushLogout() {
		JPushInterface.deleteAlias(app.applicationContext,0)
	}

	override fun imLogout(block: (success: Boolean) -> Unit) {
		TencentIMManager.logout(object : IMActionCallback {
			override fun onSuccess() {
				loge("im imLogout onSuccess","im")
				JPushInterface.deleteAlias(app.applicationContext,0)
				block(true)
			}

			override fun onError(module: String, errorCode: Int, errorMessage: String) {
				loge("im imLogout onError","im")
				// A failed IM logout keeps the push alias set.
				block(false)
			}
		})
	}

	override fun imLogin(id: String, phone: String?, success: (Boolean) -> Unit) {
		loge("im token is ${if (mImToken.isNullOrEmpty()) "empty" else "set"}","im")
		loge("im id is t$id","im")
		// A null or empty token reports false at once, so TencentIMManager is never called.
		if (mImToken == null || mImToken?.isEmpty() == true) {
			success(false)
			return
		}

		// The IM user id is the id with "t" in front, so id "42" logs in as "t42".
		TencentIMManager.login("t$id", mImToken.orEmpty(), object : IMActionCallback {
			override fun onSuccess() {
				loge("im login onSuccess","im")
				loge("push setAlias $phone", "push")
				// The alias is set on the top activity, and the alias read back right after is
				// only logged.
				Jpush.setAlias(ActivityUtils.getTopActivity(), phone)
				val alias = ActivityUtils.getTopActivity().let {
					JPushInterface.getAlias(
							it,
							0
					)
				}
				loge("push Alias is $alias", "push")
				success(true)
			}

			override fun onError(module: String, errorCode: Int, errorMessage: String) {
				loge("im login onError module:$module errorCode:$errorCode errorMessage:$errorMessage","im")
				success(false)
			}
		})
	}
}
