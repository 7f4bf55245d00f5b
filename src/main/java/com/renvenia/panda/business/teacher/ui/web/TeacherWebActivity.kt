/*
 * Shows a web page inside the container view. initUiAndListener loads mWebPath into an AgentWeb
 * instance, and the activity's pause, resume and destroy callbacks then drive that instance's web
 * lifecycle.
 */
package com.renvenia.panda.business.teacher.ui.web

import android.os.Bundle
import android.widget.FrameLayout
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityWebBinding
import com.just.agentweb.AgentWeb
import com.xiaojinzi.component.Component

class TeacherWebActivity : BaseActivity<TeacherActivityWebBinding>() {

    @JvmField
    var mWebPath: String? = null

    private lateinit var mAgentWeb: AgentWeb

    override fun initContentView(): TeacherActivityWebBinding {
        return TeacherActivityWebBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        Component.inject(this)
        with(mViewBinding.baseToolbar) {
            setLeftBtnClick { finish() }
        }

        // Built only after injection, so go() receives the injected mWebPath; onPause, onResume
        // and onDestroy all use mAgentWeb and rely on this having run first.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mViewBinding.container,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            ).closeIndicator()
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(mWebPath)

        // A color value of 0 is fully transparent, so the web parent shows whatever lies behind
        // it.
        mAgentWeb.webCreator.webParentLayout.setBackgroundColor(0)
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
