/*
 * Shows the teacher home screen. It styles the status bar and links the assignments and invitation
 * buttons to router pages, then asks the Koin-provided CommonViewModel for home data and observes
 * the result. A success fills the greeting texts, button images, video cover and play action, then
 * shows the content. A failure shows the error state, whose reload hook runs the same request
 * again.
 */
package com.renvenia.panda.teacher

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.renvenia.panda.base.BaseFragment
import com.renvenia.panda.base.component.AssignmentsRouter
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.helper.loadImage
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.ui.CommonViewModel
import com.renvenia.panda.teacher.databinding.FragmentTeacherHomeBinding
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeTeacherFragment : BaseFragment<FragmentTeacherHomeBinding>() {

    private val mCommonViewModel: CommonViewModel by viewModel()

    override fun initContentView(inflater: LayoutInflater): FragmentTeacherHomeBinding {
        return FragmentTeacherHomeBinding.inflate(inflater)
    }

    override fun initUI() {
        // Makes the status bar transparent with dark icons, and gives the viewStatusBar
        // placeholder a minimum height equal to the status bar, so the views below it start under
        // the bar instead of behind it.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            mViewBinding.viewStatusBar.minimumHeight = statusBarHeight
        }.init()
        showProgress(false)

        mViewBinding.btnAssignments.onClick(800) {
            Router.withApi(AssignmentsRouter::class.java)
                .toSquareView(mContext)
        }

        mViewBinding.btnInvitation.onClick(800) {
            Router.withApi(TeacherRouter::class.java)
                .toInviteStudentView(fragment = this@HomeTeacherFragment)
        }
    }

    override fun initData() {
        // Each call observes whatever loadHome returns, with this fragment as the lifecycle owner,
        // so results reach the views only while the fragment's lifecycle allows it.
        lifecycleScope.launch {
            mCommonViewModel
                .loadHome()
                .observe(this@HomeTeacherFragment) { result ->

                    if (result is ApiResult.Success) {
                        val data = result.value
                        mViewBinding.tvHi.text = data.tip
                        mViewBinding.tvWelcome.text = data.welcome
                        mViewBinding.tvDesc.text = data.content

                        // The two menu buttons take their images from the server data rather than
                        // from fixed resources.
                        mViewBinding.btnAssignments.loadImage(data.leftMenu)
                        mViewBinding.btnInvitation.loadImage(data.rightMenu)

                        // The play handler is attached only after a successful load because it
                        // needs data.videoUrl; before that, this fragment gives the play button no
                        // click action.
                        mViewBinding.btnPlay.onClick(800) {
                            Router.withApi(TeacherRouter::class.java)
                                .toVideoView(fragment = this@HomeTeacherFragment, url = data.videoUrl)
                        }

                        mViewBinding.videoPlayer.loadImage(data.videoCover, radius = 16)

                        showContent(true)
                        log("loadHome--ui->")
                    }

                    // On failure the error state is shown, and the throwable's localized message,
                    // which may be null, is both toasted and logged.
                    if (result is ApiResult.Failure) {
                        val throwable = result.throwable
                        showError(true)
                        toast(throwable.localizedMessage)
                        log("loadHome--ui->${throwable.localizedMessage}")
                    }
                }
        }
    }

    /**
     * Turns the progress state back on, then repeats the whole request through initData.
     */
    override fun onReloadClicked() {
        super.onReloadClicked()
        showProgress(true)
        initData()
    }

    companion object {
        /**
         * Calling this without a bundle leaves the fragment's arguments null.
         */
        fun newInstance(bundle: Bundle? = null) =
            HomeTeacherFragment().apply {
                arguments = bundle
            }
    }
}
