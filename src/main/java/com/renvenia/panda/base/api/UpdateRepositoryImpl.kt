package com.renvenia.panda.base.api

import com.renvenia.panda.base.network.DownloadResult
import com.renvenia.panda.base.utils.core.logd
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Streams the body to disk in 8192-byte chunks on Dispatchers.IO, emitting Progress per chunk,
 * then Success with the path.
 */
class UpdateRepositoryImpl(private val updateApi: UpdateApi) : UpdateRepository {
    override suspend fun downloadFile(url: String, filePath: String): Flow<DownloadResult<String>> =
        flow {
            // 获取当前线程信息
            val currentThread = Thread.currentThread()
            logd("Repository downloadFile 调用 线程名" + currentThread.name, "api")
            // Any exception, including a missing body or a write error, ends the flow with a
            // single Failure instead of throwing to the collector.
            try {
                // 调用 API 进行文件下载
                val responseBody = updateApi.downloadFile(url).body() ?: run {
                    // A null body, such as from an error status, is treated as a failed download.
                    throw RuntimeException("下载出错")
                }
                // 开始写入文件
                val totalBytes = responseBody.contentLength()
                val inputStream = responseBody.byteStream()
                // This creates or truncates the file at filePath, so a failed download leaves a
                // partial file behind.
                val outputStream = FileOutputStream(File(filePath))
                val buffer = ByteArray(8192) // 8 KB buffer
                var bytesRead: Int
                // Int counter overflows past about 2 GB of data.
                var totalBytesRead = 0
                val bis = BufferedInputStream(inputStream, 8192)
                try {
                    // read() returns -1 only at end of stream; it may return fewer than 8192 bytes,
                    // so bytesRead bounds each write.
                    while (bis.read(buffer, 0, 8192).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        // 更新下载进度
                        val progress =
                            totalBytesRead.toFloat() / totalBytes.toFloat() // Calculate progress
                        emit(
                            DownloadResult.Progress(
                                totalBytesRead.toLong(),
                                totalBytes,
                                progress
                            )
                        ) // Emit progress update
                    }
                } finally {
                    // Closed on every path, an exception in the loop included.
                    bis.close()
                    outputStream.close() // Close the output stream
                    inputStream.close() // Close the input stream
                }
                // Success is emitted only after every chunk is written and the streams are closed.
                emit(DownloadResult.Success(filePath)) // Emit success
            } catch (e: Exception) {
                // A stopped collector or a cancelled scope ends the flow here; emitting again
                // would break the flow's exception transparency.
                if (e is CancellationException) throw e
                // 处理异常
                emit(DownloadResult.Failure(Throwable("下载失败"))) // Emit failure
            }
        }.flowOn(Dispatchers.IO)
}
