/*
 * Shows a teacher invitation poster and shares a snapshot of it. loadData asks ProfitsViewModel
 * for poster data keyed by the account's userId. On success, displayImage loads the poster bitmap
 * with Glide, enables the invite button and, after the next layout pass, places the user name and
 * QR code over the poster using scaled template coordinates. Tapping invite requests storage
 * permission, then displayShareDialog renders layoutPoster to a bitmap with createBitmap and opens
 * a share board. The shared state is the view binding and mAccountService, read both when loading
 * and when laying out the overlays.
 */
package com.renvenia.panda.business.teacher.ui.invite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.renvenia.panda.base.BaseActivity
import com.renvenia.panda.base.component.AccountService
import com.renvenia.panda.base.component.TeacherRouter
import com.renvenia.panda.base.helper.PermissionHelper
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.onClick
import com.renvenia.panda.business.teacher.data.model.entity.InviteEntity
import com.renvenia.panda.business.teacher.databinding.TeacherActivityInviteBinding
import com.renvenia.panda.business.teacher.ui.profits.ProfitsViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.ServiceAutowiredAnno
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * <pre>
 *     desc   : 讲师邀请
 * </pre>
 */
class TeacherInviteActivity : BaseActivity<TeacherActivityInviteBinding>() {

    /**
     * Filled by Component.inject in initUiAndListener and null before that; readers fall back to
     * an empty userId or a null userName.
     */
    @JvmField
    @ServiceAutowiredAnno
    var mAccountService: AccountService? = null

    private val mInviteViewModel: ProfitsViewModel by viewModel()
    override fun initContentView() = TeacherActivityInviteBinding.inflate(layoutInflater)

    override fun initUiAndListener(savedInstanceState: Bundle?) {
        // Must run before anything reads mAccountService, which stays null until this call.
        Component.inject(this)

        mViewBinding.baseToolbar.setLeftBtnClick { finish() }

        mViewBinding.btnInvite.apply {
            // Stays disabled until displayImage's onResourceReady enables it, so the share path
            // only starts once a poster image has been set.
            isEnabled = false
            // 800ms 防重复点击
            onClick(800) {
                // Sharing proceeds only through the granted callback; a denied request leads to
                // nothing here.
                PermissionHelper.requestStorage(object :
                    PermissionHelper.OnPermissionGrantedListener {
                    override fun onPermissionGranted() {
                        displayShareDialog()
                    }

                })
            }
        }
        mViewBinding.tvReward.onClick(800) {
            Router.withApi(TeacherRouter::class.java).toInviteStudentHistoryView(this@TeacherInviteActivity)
        }
    }

    /**
     * 显示分享弹窗
     */
    private fun displayShareDialog() {

        // Strips the board down to the menu items, which use rounded-square backgrounds.
        val boardConfig = ShareBoardConfig()
            .setTitleVisibility(false)
            .setCancelButtonVisibility(false)
            .setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE)
            .setIndicatorVisibility(false)

        // Snapshots the whole poster layout, including the name and QR overlays placed on it; the
        // thumbnail is a second snapshot of the same view.
        val realImage = UMImage(this, createBitmap(mViewBinding.layoutPoster))
        realImage.setThumb(UMImage(this, createBitmap(mViewBinding.layoutPoster)))

        // Offers four targets; of the callbacks, only onError does anything, and it only logs.
        ShareAction(this)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ
            )
            .withMedia(realImage)
            .setCallback(object : UMShareListener {
                override fun onResult(type: SHARE_MEDIA) {

                }

                override fun onError(type: SHARE_MEDIA, throwable: Throwable) {
                    // A null message is skipped rather than logged.
                    throwable.localizedMessage?.also {
                        LogUtils.i(it)
                    }
                }

                override fun onCancel(type: SHARE_MEDIA) {

                }

                override fun onStart(type: SHARE_MEDIA) {

                }
            })
            .open(boardConfig)
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {

            // Without an account service the poster is requested with an empty id.
            val accountId = mAccountService?.userId ?: ""
            mInviteViewModel.loadPoster(accountId)
                .observe(this@TeacherInviteActivity, Observer { apiResult ->
                    if (apiResult is ApiResult.Success) {
                        val data = apiResult.value
                        log("loadPoster--ui->success")
                        displayImage(data)
                    }
                    if (apiResult is ApiResult.Failure) {
                        val error = apiResult.throwable
                        // The failure reason is shown to the user as well as logged.
                        toast(error.localizedMessage)
                        log("loadPoster--ui->${error.localizedMessage}")
                    }
                })
        }
    }

    /**
     *  显示邀请海报
     */
    private fun displayImage(data: InviteEntity) {
        // SIZE_ORIGINAL keeps the full bitmap dimensions.
        Glide.with(mViewBinding.ivPoster).asBitmap().override(Target.SIZE_ORIGINAL)
            .load(data.posterUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    mViewBinding.ivPoster.setImageBitmap(resource)
                    mViewBinding.btnInvite.isEnabled = true

                    // The view's width and height match the new bitmap only after layout, so
                    // positioning waits for this callback.
                    mViewBinding.ivPoster.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val imageViewWidth = mViewBinding.ivPoster.width.toFloat()
                            val imageViewHeight = mViewBinding.ivPoster.height.toFloat()
                            // Removing itself makes the listener run once per poster load, even
                            // though layouts keep happening.
                            mViewBinding.ivPoster.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            //名字
                            val tvName = mViewBinding.tvName
                            tvName.text = mAccountService?.userName
                            // nameColor comes with its leading hash (e.g. #333333); a malformed
                            // value makes parseColor throw.
                            tvName.setTextColor(Color.parseColor(data.nameColor))
                            // nameSize is applied as raw pixels and is not scaled by the template
                            // ratio, unlike the position.
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.nameSize.toFloat())
                            // Template coordinates are in the 750 x 1000 poster template, like
                            // qrSize below, so they are scaled by the displayed-to-template ratio;
                            // e.g. a 375px-wide view halves namePosition.x.
                            tvName.x = imageViewWidth / 750f * data.namePosition.x
                            // y uses the height ratio, so a view with a different aspect from
                            // 750:1000 shifts x and y by different factors.
                            tvName.y = imageViewHeight / 1000f * data.namePosition.y

                            // 二维码
                            Glide.with(mViewBinding.ivQr).load(data.qrUrl)
                                .override(
                                    (imageViewWidth / 750f * data.qrSize).toInt(),
                                    (imageViewHeight / 1000f * data.qrSize).toInt()
                                )
                                .into(mViewBinding.ivQr)
                            // The QR size above is scaled separately per axis; for example, qrSize
                            // 200 in a 375 x 500 view gives a 100 x 100 request, and the position
                            // uses the same ratios.
                            mViewBinding.ivQr.x = imageViewWidth / 750f * data.qrPosition.x
                            mViewBinding.ivQr.y = imageViewHeight / 1000f * data.qrPosition.y

                        }
                    })

                }

                // Nothing is done when the load is cleared, so the image view keeps the bitmap it
                // was last given.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    /**
     * Draws the view at its current laid-out size into an RGB_565 bitmap, which has no alpha
     * channel. Bitmap.createBitmap throws if the view's width or height is zero, so the view must
     * already be laid out.
     */
    private fun createBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
