/*
 * Confirms a submitted teacher application; the toolbar back button returns RESULT_OK before
 * finishing so the launching screen can react.
 */
package com.renvenia.panda.business.teacher.ui.application

import android.app.Activity
import android.os.Bundle
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityApplicationSuccessBinding

class TeacherApplicationSuccessActivity :
    BaseActivity<TeacherActivityApplicationSuccessBinding>() {

    override fun initContentView(): TeacherActivityApplicationSuccessBinding {
        return TeacherActivityApplicationSuccessBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(bundle: Bundle?) {
        mViewBinding.baseToolbar.setLeftBtnClick {
            // The result is set before finish so that it reaches the caller.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
