/*
 * Downloads a URL into a local file path, emitting progress and the outcome as a flow.
 */
package com.renvenia.panda.base.api

import com.renvenia.panda.base.network.DownloadResult
import kotlinx.coroutines.flow.Flow

interface UpdateRepository {
    suspend fun downloadFile(url: String, filePath: String): Flow<DownloadResult<String>>
}
