/*
 * Shows the signed-in teacher's profile and lets four text fields be edited on a separate page.
 * Component.inject in initUiAndListener supplies mAccountService, whose account LiveData loadData
 * observes to fill the views. Each edit button opens the edit page through TeacherRouter, passing
 * one of the companion codes and the current text. The returned Intent carries a code and new
 * text, and onSuccess writes that text into the matching TextView only, without changing the
 * account object.
 */
package com.renvenia.panda.business.teacher.ui.account

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.business.teacher.R
import com.renvenia.panda.business.teacher.databinding.TeacherActivityHomepageBinding
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

class TeacherHomepageActivity : BaseActivity<TeacherActivityHomepageBinding>() {

    /**
     * Field codes passed to the edit page and read back from its "homepage_edit" extra to pick
     * which view receives the result.
     */
    companion object {
        const val TEACHER_NUMBER = 0x01
        const val TEACHER_EXPERIENCE = 0x02
        const val TEACHER_CHARACTERISTIC = 0x03
        const val TEACHER_PROFILE = 0x04
    }

    @JvmField
    var mAccountService: AccountService? = null

    override fun initContentView(): TeacherActivityHomepageBinding {
        return TeacherActivityHomepageBinding.inflate(layoutInflater)
    }

    override fun initUiAndListener(bundle: Bundle?) {
        // Runs before the toolbar is wired, so mAccountService is set before loadData reads it.
        Component.inject(this)
        mViewBinding.baseToolbar.setLeftBtnClick {
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        // Observed with this activity as the lifecycle owner, so every account emission re-renders
        // the page. Null emissions are skipped, leaving the previous values on screen.
        mAccountService?.account?.observe(this, {
            it?.let(::displayAccountInfo)
        })
    }

    /**
     * 展示账号信息
     */
    private fun displayAccountInfo(account: PandaAccountEntity) {
        mViewBinding.ivAvatar.loadImage(account.avatar, circleCrop = true, placeholderRes = R.drawable.base_ic_avatar)

        mViewBinding.tvNickname.text = account.nickname

        // Builds two lines in one TextView: the count in 18pt with the alpha-70 grey, then the
        // label in 12pt with the alpha-100 grey. pt2Px converts each size to pixels.
        mViewBinding.tvAssignments.also {
            SpanUtils.with(it)
                    .appendLine(account.assignmentsNumber)
                    .setForegroundColor(ColorUtils.getColor(R.color.base_grey_800_alpha_70))
                    .setFontSize(AdaptScreenUtils.pt2Px(18f))
                    .appendLine(this.getString(R.string.teacher_homepage_assignments))
                    .setForegroundColor(ColorUtils.getColor(R.color.base_grey_800_alpha_100))
                    .setFontSize(AdaptScreenUtils.pt2Px(12f))
                    .create()
        }

        mViewBinding.tvScore.also {
            SpanUtils.with(it)
                    .appendLine(account.assignmentsScore)
                    .setForegroundColor(ColorUtils.getColor(R.color.base_grey_800_alpha_70))
                    .setFontSize(AdaptScreenUtils.pt2Px(18f))
                    .appendLine(this.getString(R.string.teacher_homepage_score))
                    .setForegroundColor(ColorUtils.getColor(R.color.base_grey_800_alpha_100))
                    .setFontSize(AdaptScreenUtils.pt2Px(12f))
                    .create()
        }

        mViewBinding.tvNumber.text = account.teacherNumber
        mViewBinding.tvExperience.text = account.teacherExperience
        mViewBinding.tvCharacteristic.text = account.teacherCharacteristic
        mViewBinding.tvProfile.text = account.teacherProfile

        // Each listener captures the text from this emission. The next emission rebinds the
        // listeners with newer values.
        mViewBinding.btnNumber.setEditClick {
            redirectEditPage(TEACHER_NUMBER, account.teacherNumber)
        }
        mViewBinding.btnExperience.setEditClick {
            redirectEditPage(TEACHER_EXPERIENCE, account.teacherExperience)
        }
        mViewBinding.btnCharacteristic.setEditClick {
            redirectEditPage(TEACHER_CHARACTERISTIC, account.teacherCharacteristic)
        }
        mViewBinding.btnProfile.setEditClick {
            redirectEditPage(TEACHER_PROFILE, account.teacherProfile)
        }
    }

    /**
     * 跳转编辑页
     */
    private fun redirectEditPage(type: Int, data: String?) {
        Router.withApi(TeacherRouter::class.java)
                .toHomepageEditView(this, type, data.orEmpty(), object : BiCallback.BiCallbackAdapter<Intent>() {
                    override fun onSuccess(result: RouterResult, intent: Intent) {
                        super.onSuccess(result, intent)
                        // If the extra is absent, editData is null and the chosen TextView is
                        // cleared.
                        val editData = intent.getStringExtra("homepage_edit_data")
                        // A missing "homepage_edit" extra defaults to TEACHER_NUMBER, so the
                        // result lands in tvNumber. A code outside 1 to 4 matches no branch, and
                        // no view changes.
                        when (intent.getIntExtra("homepage_edit", TEACHER_NUMBER)) {
                            TEACHER_NUMBER -> {
                                mViewBinding.tvNumber.text = editData
                            }
                            TEACHER_EXPERIENCE -> {
                                mViewBinding.tvExperience.text = editData
                            }
                            TEACHER_CHARACTERISTIC -> {
                                mViewBinding.tvCharacteristic.text = editData
                            }
                            TEACHER_PROFILE -> {
                                mViewBinding.tvProfile.text = editData
                            }
                        }
                    }
                })
    }
}
