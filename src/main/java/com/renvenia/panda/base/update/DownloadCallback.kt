/*
 * Listener the download service calls on the UI thread: start, then size and progress updates,
 * then an error or the finished file.
 */
package com.renvenia.panda.base.update

import java.io.File

interface DownloadCallback {

    fun onStart()

    fun setMax(totalSize: Long)

    fun onProgress(progress: Float, totalSize: Long)

    fun onError(msg: String)

    fun onFinish(file: File)

}
