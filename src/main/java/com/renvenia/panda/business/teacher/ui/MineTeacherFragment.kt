/*
 * Teacher-side "mine" screen: shows the account's avatar and nickname when logged in, or a default
 * avatar and placeholder name otherwise, and sends taps on its buttons to other screens through
 * router APIs. initUI sets up a transparent status bar, fills accountService through
 * Component.inject and wires the click handlers. initData observes the login LiveData and switches
 * between displayAccountInfo and displayAccountNotLogin. Every handler and the observer read
 * accountService, so its null state shapes each branch.
 */
package com.renvenia.panda.business.teacher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.renvenia.panda.base.BaseFragment
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherFragmentMineBinding
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.support.LogUtil

class MineTeacherFragment : BaseFragment<TeacherFragmentMineBinding>() {

    @ServiceAutowiredAnno
    @JvmField
    var accountService: AccountService? = null

    override fun initContentView(inflater: LayoutInflater): TeacherFragmentMineBinding {
        return TeacherFragmentMineBinding.inflate(inflater)
    }

    override fun initUI() {
        //沉浸式
        val statusBar = ImmersionBar.with(this)
        statusBar.transparentStatusBar().statusBarDarkFont(true)
        // The spacer view takes the status bar height, so content starts below the now transparent
        // bar.
        mViewBinding.viewStatusBar.minimumHeight = statusBarHeight
        statusBar.init()
        showContent(false)

        // Until this runs accountService is null, and the handlers below treat null as logged out
        // or do nothing.
        Component.inject(this)

        mViewBinding.layoutEdit.onClick(800) {
            Router.withApi(TeacherRouter::class.java).toEditView(this@MineTeacherFragment)
        }

        mViewBinding.btnHistory.onClick(800) {
            Router.withApi(AssignmentsRouter::class.java)
                .toTeacherHistory(this@MineTeacherFragment)
        }

        mViewBinding.btnContact.onClick(800) {
            // A null service or null LiveData value counts as logged out, so the tap goes to the
            // login view.
            val isLogin = accountService?.isLogin()?.value ?: false
            if (isLogin) {
                // The chat screen opens only from onPermissionGranted, so nothing happens if
                // storage permission is refused.
                PermissionHelper.requestStorage(object : PermissionHelper.OnPermissionGrantedListener {
                    override fun onPermissionGranted() {
                        // If no account value is present the map stays empty, and the chat opens
                        // with only the customized id.
                        hashMapOf<String, String>().apply map@{
                            accountService?.account?.value?.apply {
                                this@map["name"] = nickname
                                this@map["avatar"] = avatar
                            }
                        }.run {
                            val intent = MQIntentBuilder(mContext).setCustomizedId(accountService?.userId)
                                .setClientInfo(this).build()
                            startActivity(intent)
                        }
                    }
                })
            } else {
                Router.withApi(TeacherRouter::class.java).toLoginView(mContext)
            }
        }

        mViewBinding.btnSetting.onClick(800) {
            Router.withApi(TeacherRouter::class.java).toSettingView(this@MineTeacherFragment)
        }

        mViewBinding.ivAvatar.onClick(800) {
            val isLogin = accountService?.isLogin()?.value
            // Comparing with false means a null result does nothing here, unlike the contact
            // button, which sends null to login.
            if (isLogin == false) {
                Router.withApi(TeacherRouter::class.java).toLoginView(mContext)
            }
        }

        mViewBinding.btnHomepage.onClick(800) {
            Router.withApi(TeacherRouter::class.java).toHomepageView(this@MineTeacherFragment)
        }

        mViewBinding.btnProfits.onClick(800) {
            Router.withApi(TeacherRouter::class.java).toProfitsView(mContext)
        }
    }

    override fun initData() {
        LogUtil.loge("MineFragment 初始化")
        // The observer is tied to this fragment's lifecycle and re-renders on each change. With a
        // null service no observer is registered.
        accountService?.isLogin()?.observe(this) {
            if (it) {
                displayAccountInfo(accountService?.account?.value)
            } else {
                displayAccountNotLogin()
            }
        }
    }

    private fun displayAccountInfo(account: PandaAccountEntity?) {
        "账号登录".logd()
        // A logged-in state with a null account leaves the current views unchanged.
        if (account != null) {
            mViewBinding.layoutEdit.visibility = View.VISIBLE
            mViewBinding.ivAvatar.loadImage(
                account.avatar,
                dontAnimate = true,
                errorRes = R.drawable.base_ic_avatar
            )
            mViewBinding.tvNickname.text = account.nickname
        }
    }

    private fun displayAccountNotLogin() {
        "账号未登录".logd()
        mViewBinding.ivAvatar.setImageResource(R.drawable.base_ic_avatar)
        mViewBinding.layoutEdit.visibility = View.GONE
        mViewBinding.tvNickname.text = getString(R.string.teacher_username)
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): MineTeacherFragment {
            // A null bundle leaves arguments unset.
            return MineTeacherFragment().apply { arguments = bundle }
        }
    }
}
