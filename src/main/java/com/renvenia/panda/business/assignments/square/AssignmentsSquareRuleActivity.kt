/*
 * Shows the square rules page in an AgentWeb view that fills the layout's container. The URL comes
 * from formatting assignments_url_rule with the value that BuildConfig.server returns. The web
 * view's pause, resume and destroy follow the activity's lifecycle, so mAgentWeb has to be set in
 * initUiAndListener before those callbacks run.
 */
package com.renvenia.panda.business.assignments.square

import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout

import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.BuildConfig
import com.renvenia.panda.business.assignments.R
import com.renvenia.panda.business.assignments.databinding.AssignmentsActivitySquareRuleBinding
import com.just.agentweb.AgentWeb

class AssignmentsSquareRuleActivity : BaseActivity<AssignmentsActivitySquareRuleBinding>() {
	private lateinit var mAgentWeb:AgentWeb

	override fun initContentView(): AssignmentsActivitySquareRuleBinding =
		AssignmentsActivitySquareRuleBinding.inflate(layoutInflater)

	override fun initUiAndListener(bundle: Bundle?) {
		mViewBinding.baseToolbar.setLeftBtnClick { finish() }
		// closeIndicator turns off AgentWeb's loading progress indicator for this page.
		mAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(mViewBinding.container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
				.closeIndicator()
				.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
				.createAgentWeb()
				.ready()
				.go(getString(R.string.assignments_url_rule, BuildConfig.server("http://share.example/mobile/")))
		// A transparent parent lets the activity's own background show around and behind the page
		// while it loads.
		mAgentWeb.webCreator.webParentLayout.setBackgroundColor(Color.TRANSPARENT)

	}
	override fun onPause() {
		mAgentWeb.webLifeCycle.onPause() //暂停
		super.onPause()

	}

	override fun onResume() {
		mAgentWeb.webLifeCycle.onResume() //恢复
		super.onResume()

	}

	override fun onDestroy() {
		// Releases the web view before the activity finishes being destroyed.
		mAgentWeb.webLifeCycle.onDestroy()
		super.onDestroy()

	}


}
