/*
 * Screen shown after a successful withdrawal request. It only reports success to its caller and
 * can be closed from the toolbar.
 */
package com.renvenia.panda.business.teacher.ui.profits

import android.app.Activity
import android.os.Bundle
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityProfitsSuccessBinding

class TeacherProfitsSuccessActivity : BaseActivity<TeacherActivityProfitsSuccessBinding>() {

    override fun initContentView(): TeacherActivityProfitsSuccessBinding = TeacherActivityProfitsSuccessBinding.inflate(layoutInflater)

    override fun initUiAndListener(state: Bundle?) {
        // Set during setup, so a caller waiting for a result gets RESULT_OK whether the user
        // leaves by the toolbar or by back.
        setResult(Activity.RESULT_OK)
        mViewBinding.baseToolbar.setLeftBtnClick { finish() }
    }
}
