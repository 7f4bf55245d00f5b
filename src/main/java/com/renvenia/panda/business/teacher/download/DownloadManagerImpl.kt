/*
 * Downloads a URL to a file path through UpdateApi, copying the body to disk in buffer-sized
 * chunks and reporting to a FileCallback. The callback gets onBefore first, then onProgress after
 * each chunk, then onResponse with the file. Any exception, including a missing body, is logged
 * and reported as onError instead.
 */
package com.renvenia.panda.business.teacher.download

import com.renvenia.panda.base.api.UpdateApi
import com.renvenia.panda.base.update.FileCallback
import com.renvenia.panda.base.update.IDownloadManager
import com.renvenia.panda.base.utils.core.loge
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

class DownloadManagerImpl(private val updateApi: UpdateApi) : IDownloadManager {

    override suspend fun download(url: String, path: String, callback: FileCallback) {
        try {
            callback.onBefore()
            val response = updateApi.downloadFile(url)
            // A null body throws, and the outer catch turns that into onError.
            response.body()?.let {
                val totalSize = it.contentLength()
                val inputStream = it.byteStream()
                val outputStream = FileOutputStream(File(path))

                var progress = 0
                var len: Int
                val buf = ByteArray(DEFAULT_BUFFER_SIZE)
                val bis = BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE)
                "download 开始读写".loge("update")
                try {
                    // read returns -1 at end of stream, and len holds the count actually read,
                    // which can be smaller than the buffer.
                    while (bis.read(buf, 0, DEFAULT_BUFFER_SIZE).also { len = it } != -1) {
                        outputStream.write(buf, 0, len)
                        progress += len
                        // Progress is the running byte total divided by contentLength, so 512 of
                        // 2048 bytes gives 0.25.
                        callback.onProgress(progress.toFloat() / totalSize, totalSize)
                    }
                } finally {
                    // Closed on every path, an exception in the loop included.
                    bis.close()
                    outputStream.close()
                    inputStream.close()
                }
                "download 写入完成".loge("update")
                // This runs only after the finally block has closed the streams, so the file is
                // fully written.
                callback.onResponse(File(path))
            } ?: throw RuntimeException("下载出错")
        } catch (e: Exception) {
            "${e.localizedMessage}".loge("update")
            // The callback gets a fixed message, and the exception text goes only to the log.
            callback.onError("下载失败")
        }
    }

}
