/*
 * Raw download events the manager reports: before start, progress, the saved file, or an error.
 */
package com.renvenia.panda.base.update

import java.io.File

interface FileCallback {

    fun onBefore()

    fun onProgress(progress: Float, total: Long)

    fun onResponse(file: File)

    fun onError(error: String)

}
