package com.renvenia.panda.base.helper

/**
 * After an upload, onSuccess gets the object key first, then onLoadPath gets its public URL.
 */
interface OnFileUploadListener {
    fun onLoadPath(remotePath: String)
    fun onSuccess(remotePath: String)
    fun onError()
}
