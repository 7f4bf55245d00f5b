package com.renvenia.panda.base.helper

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.renvenia.panda.base.BuildConfig
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The listener is optional. When it is null, upload results are dropped.
 */
class OssService(
    val listener: OnFileUploadListener? = null
) {

    private val oss: OSS

    companion object {

        /**
         * @address 阿里云存储云
         */
        const val OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com"
        const val OSS_CALLBACK_URL = "http://oss-demo.aliyuncs.com:23450"

        /**
         * @address 阿里云存储空间
         */
        const val BUCKET_NAME = "panda-app"
    }

    init {

        //密钥token
        val provider = OSSPlainTextAKSKCredentialProvider(
            "YOUR_ACCESS_KEY_ID",
            "YOUR_ACCESS_KEY_SECRET"
        )

        //客户端配置
        val config = ClientConfiguration()

        config.connectionTimeout = 15 * 1000 //连接超时

        config.socketTimeout = 15 * 1000 //socket超时

        config.maxConcurrentRequest = 5 //最大并发请求数

        config.maxErrorRetry = 2 //失败后最大重试次数

        oss = OSSClient(Utils.getApp(), BuildConfig.server(OSS_ENDPOINT), provider, config)
    }

    /**
     * Builds the key "<type>/<yyyyMMdd>/Android_<millis>.<ext>". For example, AVATAR at millis
     * 1700000000000 gives "avatar/<yyyyMMdd>/Android_1700000000000.png".
     */
    fun asyncPutFile(type: UploadFileType, localFile: String) {

        // A missing local file is reported at once, before any request is made.
        if (!File(localFile).exists()) {
            listener?.onError()
            return
        }

        // One timestamp feeds both the date folder and the file name, so they always agree. Two
        // uploads of the same type in the same millisecond get the same key.
        val time = System.currentTimeMillis()

        // The day is formatted in the device's default time zone.
        val today = TimeUtils.millis2String(time, SimpleDateFormat("yyyyMMdd", Locale.getDefault()))

        val stringBuilder = StringBuffer(type.type)
        stringBuilder.append(File.separator)
        stringBuilder.append(today)
        stringBuilder.append(File.separator)
        stringBuilder.append("Android")
        stringBuilder.append("_")
        stringBuilder.append(time)

        // Each UploadFileType needs a branch here, or its key has no extension.
        when (type) {
            UploadFileType.AVATAR,
            UploadFileType.AVATAR_TEACHER,
            UploadFileType.TEACHER_CERTIFICATE,
            UploadFileType.TASK_IMAGE -> {
                stringBuilder.append(".png")
            }

            UploadFileType.TASK_VOICE -> {
                stringBuilder.append(".amr")
            }

            UploadFileType.LOG -> {
                stringBuilder.append(".log")
            }
        }

        val objectKey = stringBuilder.toString()

        val put = PutObjectRequest(BUCKET_NAME, objectKey, localFile)
        // A CRC64 check makes a corrupted transfer fail instead of being reported as uploaded.
        put.setCRC64(OSSRequest.CRC64Config.YES)

        //非阻塞异步上传

        oss.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The URL is built from the bucket and key, without another request.
                    val url = oss.presignPublicObjectURL(BUCKET_NAME, objectKey)
                    // With a null request, the listener receives neither callback.
                    if (request != null) {
                        listener?.onSuccess(request.objectKey)
                        listener?.onLoadPath(url)
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    listener?.onError()
                    clientException?.printStackTrace()
                }
            })

    }

    /**
     * The existence check blocks for a network round trip. The result is true only if the async
     * delete had already finished when checked, so callers should rely on the listener.
     */
    fun deleteFile(objectKey: String, listener: OnFileDeleteListener): Boolean {

        try {
            if (oss.doesObjectExist(BUCKET_NAME, objectKey)) {
                val delete = DeleteObjectRequest(BUCKET_NAME, objectKey)

                val task = oss.asyncDeleteObject(
                    delete,
                    object : OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> {

                        override fun onSuccess(request: DeleteObjectRequest?, result: DeleteObjectResult?) {
                            listener.onSuccess()
                        }

                        override fun onFailure(
                            request: DeleteObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            clientException?.printStackTrace()

                            listener.onError()
                        }
                    })

                return task.isCompleted
            }
            // Nothing to delete: the object is already gone.
            listener.onSuccess()
            // Returns false even though onSuccess was already reported.
            return false

        } catch (e:Exception){
            // Errors from the existence check land here and are reported as onError.
            e.printStackTrace()
            listener.onError()
            return false
        }

    }
}
