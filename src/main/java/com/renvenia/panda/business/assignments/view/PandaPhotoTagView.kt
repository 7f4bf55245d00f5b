/*
 * Shows an image in a PhotoView and lays mark views over it at positions given as fractions of the
 * shown image. setData clears the previous marks, loads the image as a bitmap with Glide and
 * scales it to fit this view. Once the container has been laid out around the new bitmap, it adds
 * one view per MarkData. The PhotoView and the marks share one wrap-content container centred in
 * this view, so the container's size is the shown image's size and mark positions are taken from
 * it. Clicks on text, voice and detail marks go to the OnPhotoTagListener, and addedViews lets
 * callers hide, show or clear the marks.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnNextLayout
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renvenia.panda.base.getLastClickTime
import com.renvenia.panda.base.setLastClickTime
import com.renvenia.panda.base.utils.core.gone
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.base.utils.core.visible
import com.renvenia.panda.business.assignments.view.MultipleType.*
import com.github.chrisbanes.photoview.PhotoView
import java.util.ArrayList
import java.util.Calendar

class PandaPhotoTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every mark view put in the container, in the order added. setData empties it after removing
     * those views, and resetMarkView and toggleMarkView act only on these views, so the PhotoView
     * is never hidden or removed by them.
     */
    private val addedViews = ArrayList<View>()
    private val mPhotoView: PhotoView = createPhotoView()
    private val mContainerView: FrameLayout

    /**
     * mPhotoView is already built here because its initializer comes earlier; it goes into the
     * container first, so marks added later sit above it.
     */
    init {
        mContainerView = createTagContainer()
        mContainerView.addView(mPhotoView)
        addView(mContainerView)
    }

    private var onTagListener: OnPhotoTagListener? = null

    /**
     * Clicks on marks are dropped while no listener is set.
     */
    fun setOnPhotoTagListener(listener: OnPhotoTagListener) {
        this.onTagListener = listener
    }

    private fun createPhotoView(): PhotoView {
        return PhotoView(context).apply {
            this.adjustViewBounds = true
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun createTagContainer(): FrameLayout {
        return FrameLayout(context).apply {
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            layoutParams = params
        }
    }

    /**
     * Can be called again for a new image. Marks are built only after the bitmap loads and a
     * layout pass follows, so they do not exist yet when this returns.
     */
    fun setData(image: String, markData: List<MarkData>) {
        // The marks of an image shown before go with it.
        addedViews.forEach { mContainerView.removeView(it) }
        addedViews.clear()
        Glide.with(mPhotoView).asBitmap().load(image).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Before this view is laid out its size is 0 and gives nothing to scale to.
                if (this@PandaPhotoTagView.width == 0 || this@PandaPhotoTagView.height == 0) {
                    // Runs this same callback again after the next layout, when width and height
                    // are known.
                    this@PandaPhotoTagView.doOnNextLayout { onResourceReady(resource, transition) }
                    return
                }

                //图片的宽高比
                val matrixScale = resource.width / resource.height.toFloat()
                //控件的宽高比
                val viewScale = this@PandaPhotoTagView.width / this@PandaPhotoTagView.height.toFloat()
                val widthScale = this@PandaPhotoTagView.width / resource.width.toFloat()
                val heightScale = this@PandaPhotoTagView.height / resource.height.toFloat()

                val matrix = Matrix()
                // One factor scales both sides, so the image fits inside the view with its aspect
                // ratio kept. For a 500x1000 image in an 800x800 view, 0.5 < 1.0, so heightScale
                // 0.8 gives 400x800; for a 1000x500 image, 2.0 is not less, so widthScale 0.8
                // gives 800x400.
                if (matrixScale < viewScale) {
                    matrix.postScale(heightScale, heightScale)
                } else {
                    matrix.postScale(widthScale, widthScale)
                }
                // The last argument filters the scaled pixels; the result is a new bitmap sized to
                // fit the view, and the wrap-content container then takes that size.
                val bitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, true)
                mPhotoView.setImageBitmap(bitmap)
                mIsLoadImage = true
                if (resource.isRecycled) {
                    resource.recycle()
                }
                // Marks are placed from the container's width and height, which only match the new
                // bitmap after the next layout. The listener removes itself first, so marks are
                // added once per load.
                mContainerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mContainerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (markData.isNotEmpty()) {
                            markData.forEach {
                                addMarkView(it)
                            }
                        }
                    }
                })
            }
        })
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        logd("width is $width")
        logd("height is $height")
    }

    /**
     * Picks the builder by comparing the mark's type with each MultipleType's type value; a type
     * that matches none adds no view.
     */
    private fun addMarkView(mark: MarkData) {
        val type = mark.type
        when {
            type == CORRECT.type -> addMarkView(CORRECT, mark)
            type == WRONG.type -> addMarkView(WRONG, mark)
            type == LINE.type -> addMarkView(LINE, mark)
            type == TEXT.type -> addTextView(mark)
            type == VOICE.type -> addVoiceView(VOICE, mark)
            type == DETAIL.type -> addDetailView(mark)
            type == VOICE_ANSWER.type -> addVoiceView(VOICE_ANSWER, mark)
            type == VOICE_IDEAS.type -> addVoiceView(VOICE_IDEAS, mark)
            type == VOICE_ANALYSIS.type -> addVoiceView(VOICE_ANALYSIS, mark)
        }
    }

    /**
     * Set once a bitmap has been shown and never cleared here, so scaleDefault does nothing until
     * the first load completes.
     */
    private var mIsLoadImage = false

    private fun addMarkView(multipleType: MultipleType, mark: MarkData) {
        val markView = getLayout(multipleType) as AppCompatImageView
        addViewToParent(markView, multipleType, mark.percentX, mark.percentY, mark.rotation)
    }

    /**
     * Places markView so its centre lands on (percentX, percentY) of the container. Voice buttons
     * get a 110x26 pt box and no rotation; every other type gets a 21 pt square and the mark's
     * rotation. Example: if 110 pt is 220 px, a container 400 px wide with percentX 0.5 gives
     * translationX 200 - 110 = 90. The params passed here replace any set in getLayout.
     */
    private fun addViewToParent(markView: View, multipleType: MultipleType, percentX: Float, percentY: Float, rotation: Float) {
        when (multipleType) {
            VOICE_IDEAS, VOICE_ANSWER, VOICE_ANALYSIS -> {
                val wrapWidth = AdaptScreenUtils.pt2Px(110F)
                val wrapHeight = AdaptScreenUtils.pt2Px(26F)
                val params = LayoutParams(wrapWidth, wrapHeight)
                val halfWidth = wrapWidth / 2
                val halfHeight = wrapHeight / 2
                mContainerView.addView(markView, params)
                markView.translationX = mContainerView.width * percentX - halfWidth
                markView.translationY = mContainerView.height * percentY - halfHeight
            }
            else -> {
                val markSize = AdaptScreenUtils.pt2Px(21F)
                val params = LayoutParams(markSize, markSize)
                mContainerView.addView(markView, params)
                // Here markSize / 2 is integer division before the subtraction, so an odd pixel size
                // loses half a pixel.
                markView.translationX = mContainerView.width * percentX - markSize / 2
                markView.translationY = mContainerView.height * percentY - markSize / 2
                markView.rotation = rotation // 除了图片之外，其他都没有这个
            }
        }

        // Recorded so the next setData removes it and the show and hide methods reach it.
        addedViews.add(markView)
    }

    private fun addTextView(mark: MarkData, multipleType: MultipleType = TEXT) {
        val markView = getLayout(multipleType) as AppCompatImageView
        // A click within 800 ms of the previous one on this view is ignored, with the last click
        // time stored on the view itself. Only a non-null inputText is passed to the listener.
        markView.setOnClickListener {
            val nowTime = Calendar.getInstance().timeInMillis
            // 800 毫秒内的重复点击忽略
            if (nowTime - markView.getLastClickTime() > 800L || markView is Checkable) {
                markView.setLastClickTime(nowTime)
                val text = mark.inputText
                if (null != text) {
                    onTagListener?.onTextMarkClickListener(text)
                }
            }
        }
        addViewToParent(markView, TEXT, mark.percentX, mark.percentY, mark.rotation)
    }


    private fun addVoiceView(multipleType: MultipleType, mark: MarkData) {
        val layout = getLayout(multipleType)
        // getLayout builds VOICE as a plain image rather than a PandaVoiceButton, so only the
        // other voice types get a label and duration. addViewToParent also sizes and rotates VOICE
        // like an icon.
        if (multipleType !== VOICE) {
            val voiceButton = layout as PandaVoiceButton
            voiceButton.setVoiceInfo(multipleType.text, mark.duration)
        }

        layout.setOnClickListener {
            val nowTime = Calendar.getInstance().timeInMillis
            if (nowTime - layout.getLastClickTime() > 800L || layout is Checkable) {
                layout.setLastClickTime(nowTime)
                val fileKey = mark.voiceObjectKey
                if (null != fileKey) {
                    onTagListener?.onVoiceMarkClickListener(fileKey, multipleType, layout)
                }
            }
        }

        addViewToParent(layout, multipleType, mark.percentX, mark.percentY, mark.rotation)
    }

    /**
     * Detail marks are 21 pt icons whose clicks pass a non-null detailId to the listener, with the
     * same 800 ms guard as text marks.
     */
    private fun addDetailView(mark: MarkData, multipleType: MultipleType = DETAIL) {
        val markView = getLayout(multipleType) as AppCompatImageView
        markView.setOnClickListener {
            val nowTime = Calendar.getInstance().timeInMillis
            if (nowTime - markView.getLastClickTime() > 800L || markView is Checkable) {
                markView.setLastClickTime(nowTime)
                val detailId = mark.detailId
                if (null != detailId) {
                    onTagListener?.onDetailMarkClickListener(detailId)
                }
            }
        }
        addViewToParent(markView, multipleType, mark.percentX, mark.percentY, mark.rotation)
    }

    /**
     * Returns an unattached view: a PandaVoiceButton for the three labelled voice types, otherwise
     * a 21 pt square image showing multipleType.res. Callers cast the result to match this choice.
     */
    private fun getLayout(multipleType: MultipleType): View {
        val view = when (multipleType) {
            VOICE_IDEAS, VOICE_ANSWER, VOICE_ANALYSIS -> PandaVoiceButton(context)// 图片还是直接根据类型来做
            else -> {
                AppCompatImageView(context).apply {
                    val width = AdaptScreenUtils.pt2Px(21F)
                    val height = AdaptScreenUtils.pt2Px(21F)
                    layoutParams = LayoutParams(width, height)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(multipleType.res)
                }
            }
        }
        return view
    }

    /**
     * Shows every mark again, whatever toggleMarkView left hidden.
     */
    fun resetMarkView() {
        addedViews.forEach {
            visible(it)
        }
    }

    /**
     * Flips each mark on its own, so if some marks are hidden and others shown, the two groups
     * swap rather than all ending alike.
     */
    fun toggleMarkView() {
        addedViews.forEach {
            if (it.visibility == View.VISIBLE) {
                gone(it)
            } else {
                visible(it)
            }
        }
    }

    /**
     * Sets the PhotoView's zoom back to 1, but only once a bitmap has been shown.
     */
    fun scaleDefault() {
        if (mIsLoadImage) {
            mPhotoView.setScale(1.0f)
        }
    }
}
