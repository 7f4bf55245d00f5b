/*
 * Suspending download of url into the file at path, reporting through callback.
 */
package com.renvenia.panda.base.update

interface IDownloadManager {

    suspend fun download(url: String, path: String, callback: FileCallback)

}
