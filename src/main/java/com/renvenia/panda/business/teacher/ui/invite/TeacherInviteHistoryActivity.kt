/*
 * Shows the signed-in teacher's invite history as a web page loaded into this screen through
 * AgentWeb. The page address is filled in from a string resource with the H5 server address and
 * the user id of the injected AccountService. The page's script is given a bridge object that lets
 * it call inviteWithdraw. The activity's pause, resume and destroy events are passed on to the web
 * view.
 */
package com.renvenia.panda.business.teacher.ui.invite

import android.graphics.Color
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.business.teacher.BuildConfig
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherActivityInviteHistoryBinding
import com.just.agentweb.AgentWeb
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.Router

class TeacherInviteHistoryActivity : BaseActivity<TeacherActivityInviteHistoryBinding>() {

    @JvmField
    var accountService: AccountService? = null
    private lateinit var mAgentWeb: AgentWeb

    override fun initContentView() = TeacherActivityInviteHistoryBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Must run before the page address is built below, because accountService is only filled
        // in here; if it stays null, a null user id goes into the address.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }
        // The web view fills the container at full size, without a loading indicator, and with
        // AgentWeb's strict security check.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mViewBinding.container,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .closeIndicator()
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(getString(R.string.teacher_url_invite, BuildConfig.H5_SERVER_URL, accountService?.userId))
        // Clears the background of the web view's parent so that the activity's own background
        // shows behind the page.
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.TRANSPARENT)
        // Lets the invite page's script open the invite profits screen
        mAgentWeb.jsInterfaceHolder.addJavaObject("inviteWithdraw", this)
    }


    /**
     * Without this annotation the bridged method can't be called from page script. WebView runs
     * such calls on its own background thread, not on the main thread.
     */
    @JavascriptInterface
    fun inviteWithdraw() {
        Router.withApi(TeacherRouter::class.java).toProfitsInviteView(this)
    }


    /**
     * The web view is paused before the activity's own pause handling.
     */
    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }


    /**
     * Releases the web view before the activity is torn down.
     */
    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
