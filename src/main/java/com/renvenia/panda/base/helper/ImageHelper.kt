package com.renvenia.panda.base.helper

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renvenia.panda.base.R
import jp.wasabeef.glide.transformations.CropSquareTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Loads a drawable resource or a URL into this view. success gets true when a drawable is ready
 * and false when the load fails.
 */
fun ImageView.loadImage(
    imageUrl: String? = null,
    @DrawableRes resourceId: Int = 0,
    centerCrop: Boolean = true,
    circleCrop: Boolean = false,
    dontAnimate: Boolean = false,
    @ImageShape shape: Int = ImageShape.Normal,
    radius: Int = 0,
    radiusMargin: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    @DrawableRes placeholderRes: Int? = R.color.base_grey_50_alpha_100,
    @DrawableRes fallbackRes: Int? = R.color.base_grey_50_alpha_100,
    @DrawableRes errorRes: Int = R.color.base_grey_50_alpha_100,
    resizeX: Int? = null,
    resizeY: Int? = null,
    success: ((Boolean) -> Unit)? = null
) {
    // A non-zero resourceId wins over imageUrl. With resourceId 0 and a null URL, Glide gets a
    // null model and shows the fallback drawable.
    val glideBuilder = Glide.with(this)
        .load(if (resourceId != 0) resourceId else imageUrl)

    val options = RequestOptions()
    if (centerCrop) options.centerCrop()
    if (circleCrop) options.circleCrop()
    if (dontAnimate) options.dontAnimate()

    placeholderRes?.let { options.placeholder(ContextCompat.getDrawable(this.context, it)) }

    fallbackRes?.let { options.fallback(ContextCompat.getDrawable(this.context, it)) }

    errorRes.let { options.error(ContextCompat.getDrawable(this.context, it)) }

    // The view is resized only when both sizes are given. Otherwise Glide decodes at the source
    // size instead of the view's size.
    if (resizeX != null && resizeY != null) {
        this.setSize(resizeX, resizeY)
    } else {
        options.override(Target.SIZE_ORIGINAL)
    }

    glideBuilder.apply(options)

    // A radius of 0 or less skips rounding. Rounding and the square crop are added after the base
    // options.
    if (radius > 0)
        glideBuilder.apply(
            RequestOptions.bitmapTransform(
                RoundedCornersTransformation(
                    radius,
                    radiusMargin,
                    cornerType
                )
            )
        )
    if (shape==ImageShape.SQUARE)
        glideBuilder.apply(RequestOptions.bitmapTransform(CropSquareTransformation()))

    glideBuilder.addListener(object : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            success?.invoke(false)

            // Returning false lets Glide still put the error drawable on the view.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {

            success?.invoke(true)

            // Returning false lets Glide set the loaded drawable on the view itself.
            return false
        }
    })
    glideBuilder.into(this)
}

/**
 * The view must already have layout params. Assigning them back makes the view request a new
 * layout.
 */
fun View.setSize(width: Int, height: Int) {
    this.layoutParams = this.layoutParams.apply {
        this.width = width
        this.height = height
    }
}
