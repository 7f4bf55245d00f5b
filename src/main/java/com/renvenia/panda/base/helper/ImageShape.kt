package com.renvenia.panda.base.helper

/**
 * Allowed values for the shape argument of loadImage. Only SQUARE changes the loaded image.
 */
annotation class ImageShape {
    companion object {
        const val SQUARE = 1
        const val Normal = 2
    }
}
