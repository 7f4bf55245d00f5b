package com.renvenia.panda.base.helper

/**
 * Outcome of OssService.deleteFile. onSuccess also fires when the object was already absent.
 */
interface OnFileDeleteListener {
    fun onSuccess()
    fun onError()
}
