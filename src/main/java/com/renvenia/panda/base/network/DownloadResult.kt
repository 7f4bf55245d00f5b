/*
 * Download outcome: a finished file path, a size/length/progress update, or a failure.
 */
package com.renvenia.panda.base.network

sealed class DownloadResult<out T> {
    data class Success<T>(val path: String) : DownloadResult<T>()
    data class Progress<T>(val size: Long, val length: Long, val progress: Float) :
        DownloadResult<T>()

    data class Failure(val throwable: Throwable) : DownloadResult<Nothing>()
}
