/*
 * Builds the teacher's about screen, using the app's shared base, router and dialog helpers. It
 * wires a back button, shows the installed version, opens a call dialog for the contact phone, and
 * adds two clickable protocol links that open web views.
 */
package com.renvenia.panda.business.teacher.ui.setting

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.helper.DialogHelper
import com.renvenia.panda.base.onClick
import com.renvenia.panda.base.utils.core.appendClickSpan
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherActivityAboutBinding
import com.xiaojinzi.component.impl.Router

class TeacherAboutUsActivity : BaseActivity<TeacherActivityAboutBinding>() {
    override fun initContentView(): TeacherActivityAboutBinding {
        return TeacherActivityAboutBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // init title bar
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }

        // init version
        mViewBinding.menuVersion.rightText = (getString(R.string.base_app_version,
            AppUtils.getAppVersionName()))

        // 联系我们 (click throttled to 800 ms)
        mViewBinding.menuContact.onClick(800) {
            // The phone number is read from a string resource, not written in code.
            DialogHelper.displayCallPhoneDialog(this@TeacherAboutUsActivity, getString(R.string.teacher_setting_about_contact_phone))
        }

        initProtocolText()
    }

    private fun initProtocolText() {
        // One color is resolved once and shared by both links.
        val color = ColorUtils.getColor(R.color.base_amber_a200_alpha_100)
        // The two spans are appended to tvProtocol in call order: the teacher_protocol text first,
        // then the privacy text.
        mViewBinding.tvProtocol.appendClickSpan(getString(R.string.teacher_protocol), color, onClick = {
            Router.withApi(TeacherRouter::class.java)
                .toWebView(this, getString(R.string.teacher_url_protocol_user))
        })
        // Each click routes through TeacherRouter to a web view with its own URL resource.
        mViewBinding.tvProtocol.appendClickSpan(getString(R.string.teacher_protocol_privacy), color, onClick = {
            Router.withApi(TeacherRouter::class.java)
                .toWebView(this, getString(R.string.teacher_url_protocol_privacy))
        })
    }
}
