/*
 * A RelativeLayout that centres a black FrameLayout holding one image view, and loads an image
 * from a path into it with Glide. setImageResource decodes a bitmap and, if this view has no size
 * yet, waits for the next layout. It then scales the bitmap evenly to fit this view and shows it.
 * After the container's next global layout it calls the optional callback, so callers can measure
 * the shown image. The container is public so other views can be placed over the image, and
 * onTouchEvent stops the parent from intercepting touches during a gesture.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnNextLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PandaEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Position of the last ACTION_DOWN in this view's coordinates, compared with curP on release.
     */
    private var downP = PointF()
    private var curP = PointF()

    /**
     * Fixed id given to the image view inside the container.
     */
    private val mSourceId = 1

    private val mIvSource = AppCompatImageView(context)
    /**
     * Holds the image view; it wraps its content and is centred by the rule added in init.
     */
    val mControlView = FrameLayout(context).apply {
        this.addView(mIvSource)
        setBackgroundColor(Color.BLACK)
    }

    init {
        mIvSource.id = mSourceId
        mIvSource.adjustViewBounds = true
        addView(mControlView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.addRule(CENTER_IN_PARENT, TRUE)
        })
    }

    fun getImageView(): AppCompatImageView {
        return mIvSource
    }

    /**
     * Glide loads into a CustomTarget rather than into the image view, so the bitmap can be
     * rescaled before it is shown.
     */
    fun setImageResource(imagePath: String, imageLoad: (() -> Unit)? = null) {
        Glide.with(mIvSource)
            .asBitmap()
            .load(imagePath)
            .into(object : CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Before this view is laid out its size is 0 and gives nothing to scale to.
                    if (this@PandaEditorView.width == 0 || this@PandaEditorView.height == 0) {
                        // Runs the whole handler again with the same bitmap once layout has given
                        // this view a size.
                        this@PandaEditorView.doOnNextLayout { onResourceReady(resource, transition) }
                        return
                    }
                    // Scale the bitmap so that it fits inside this view
                    val imageRatio = resource.width.toFloat() / resource.height.toFloat()
                    val parentRatio = this@PandaEditorView.width.toFloat() / this@PandaEditorView.height.toFloat()
                    val widthRatio = this@PandaEditorView.width.toFloat() / resource.width.toFloat()
                    val heightRatio =
                        this@PandaEditorView.height.toFloat() / resource.height.toFloat()
                    val matrix = Matrix()
                    // With a 1000x800 view (ratio 1.25), a 500x800 image (0.625) is scaled by
                    // height, 800/800 = 1, and a 2000x1000 image (2.0) is scaled by width,
                    // 1000/2000 = 0.5, giving 1000x500; either way the bitmap fits inside the
                    // view.
                    if (imageRatio < parentRatio) {
                        matrix.postScale(heightRatio, heightRatio)
                    } else {
                        matrix.postScale(widthRatio, widthRatio)
                    }
                    // The last argument turns on filtering, which smooths the resampled pixels.
                    val bitmap = Bitmap.createBitmap(resource,
                        0, 0,
                        resource.width, resource.height,
                        matrix, true)
                    mIvSource.setImageBitmap(bitmap)
                    if (resource.isRecycled) {
                        resource.recycle()
                    }
                    // Waits for the layout that follows the new bitmap so the callback sees final
                    // sizes; the listener removes itself, so it fires once per load.
                    mControlView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            mControlView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            imageLoad?.invoke()
                        }
                    })
                }

            })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The parent is blocked from intercepting on DOWN and MOVE and released on UP or CANCEL.
        if (event.action == MotionEvent.ACTION_DOWN) {
            downP.x = event.x
            downP.y = event.y
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            parent.requestDisallowInterceptTouchEvent(false)
            if (downP.x == curP.x && downP.y == curP.y) {
                return true
            }
        }
        // Every event reaches the superclass and is then consumed, so this view keeps receiving
        // the whole gesture.
        super.onTouchEvent(event)
        return true
    }

}
