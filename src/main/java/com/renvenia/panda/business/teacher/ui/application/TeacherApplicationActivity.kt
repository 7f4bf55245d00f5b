/*
 * Inflates the teacher application layout through its view binding and returns it to BaseActivity;
 * initUiAndListener does no setup, so only the static layout shows.
 */
package com.renvenia.panda.business.teacher.ui.application

import android.os.Bundle
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityApplicationBinding

class TeacherApplicationActivity : BaseActivity<TeacherActivityApplicationBinding>() {

    override fun initContentView(): TeacherActivityApplicationBinding =
        TeacherActivityApplicationBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {

    }

}
