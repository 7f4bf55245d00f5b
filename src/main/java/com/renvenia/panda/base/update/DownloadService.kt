/*
 * Runs an app-update download in a started, bound service and mirrors it in one notification.
 * Clients bind with bindService and call DownloadBinder.start, which builds an .apk path and hands
 * the URL, path and a FileDownloadCallBack to the injected IDownloadManager on an IO coroutine.
 * Each report from the manager moves to the UI thread, goes to the optional DownloadCallback and
 * updates the notification. An empty URL, an error or a finish while the app is in the background
 * stops the service; a foreground finish launches the installer directly.
 */
package com.renvenia.panda.base.update

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvenia.panda.base.R
import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.utils.core.loge

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import kotlin.math.roundToInt

class DownloadService : Service() {

    companion object {
        /**
         * One id for the start, progress, finish and stop notifications, so each notify replaces
         * the previous one.
         */
        private const val NOTIFY_ID = 23333

        /**
         * Starts the service before binding so it keeps running after the client unbinds.
         */
        fun bindService(context: Context, connection: ServiceConnection) {
            val intent = Intent(context, DownloadService::class.java)
            context.startService(intent)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            mServiceRunning = true
        }

        /**
         * Shared by all instances; set when binding is requested, cleared by onUnbind and
         * killService.
         */
        private var mServiceRunning = false
    }

    /**
     * Lazy Koin lookup, so the manager is resolved only when the first download begins.
     */
    private val mDownloadManager: Lazy<IDownloadManager> = KoinJavaComponent.inject(IDownloadManager::class.java)

    /**
     * One binder per service instance; onBind hands this same object to every client.
     */
    val mDownloadBinder = DownloadBinder()

    override fun onBind(intent: Intent?): IBinder? {
        return mDownloadBinder
    }

    /**
     * Returns the default result, so no onRebind is requested when a client binds again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        mServiceRunning = false
        return super.onUnbind(intent)
    }

    /**
     * 开始下载
     */
    private fun startDownload(
        updateApp: AppUpdateEntity,
        callback: DownloadCallback?
    ) {
        // An empty URL aborts before any path or coroutine is created.
        if (updateApp.apkPath.isEmpty()) {
            stopDownload("新版本下载路径错误")
            return
        }

        // Builds <external app download dir>/<current millis>.apk, giving each call a new file
        // name unless two calls share a millisecond.
        val filePath: String = StringBuffer(PathUtils.getExternalAppDownloadPath())
            .append(File.separator)
            .append(System.currentTimeMillis())
            .append(".apk")
            .toString()

        // A fresh scope, not tied to the service lifecycle: nothing in this class cancels it after
        // stopSelf.
        CoroutineScope(Dispatchers.IO).launch {
            mDownloadManager.value.download(
                updateApp.apkPath,
                filePath,
                FileDownloadCallBack(callback)
            )
        }

    }

    /**
     * 结束下载
     */
    private fun stopDownload(
        contentText: String
    ) {
        // Posts contentText under the shared id, replacing any progress notification; the cancel
        // that follows removes it before the service stops.
        NotificationUtils.notify(NOTIFY_ID)
        { builder: NotificationCompat.Builder ->
            builder.setContentTitle(AppUtils.getAppName())
                .setSmallIcon(R.drawable.base_ic_update)
                .setContentText(contentText)
                .setAutoCancel(true)
        }
        NotificationUtils.cancel(NOTIFY_ID)
        killService()
    }

    /**
     * Used after an aborted start, an error and a background finish.
     */
    fun killService() {
        stopSelf()
        mServiceRunning = false
    }

    /**
     * Given to bound clients; its methods run the private start and stop on this service instance.
     */
    inner class DownloadBinder : Binder() {
        fun start(updateApp: AppUpdateEntity, callback: DownloadCallback? = null) {
            startDownload(updateApp, callback)
        }

        fun stop(msg: String) {
            stopDownload(msg)
        }
    }

    /**
     * Each event switches to the UI thread before touching the callback or the notification.
     */
    inner class FileDownloadCallBack(val callback: DownloadCallback?) : FileCallback {

        /**
         * Last whole percent shown; starting at 0, reports that round to 0% (progress below 0.005)
         * are dropped.
         */
        var oldRate = 0

        override fun onProgress(progress: Float, total: Long) {
            ThreadUtils.runOnUiThread {
                // Progress is read as a 0..1 fraction: 0.456 becomes 46, used both as text and on
                // the 100-step bar.
                val rate = (progress * 100).roundToInt()
                // Only a change in whole percent gets through, so frequent byte-level reports
                // collapse to at most about 100 updates.
                if (oldRate != rate) {
                    callback?.setMax(total)
                    callback?.onProgress(progress, total)
                    if (mDownloadBinder != null) {
                        NotificationUtils.notify(NOTIFY_ID)
                        {
                            it.setContentTitle("正在下载: " + AppUtils.getAppName())
                                .setContentText(rate.toString())
                                .setSmallIcon(R.drawable.base_ic_update)
                                .setProgress(100, rate, false)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true).setOnlyAlertOnce(true)
                        }
                    }
                    // Written on the UI thread, like the comparison above, so both always see the
                    // same value.
                    oldRate = rate;
                }
            }
        }

        /**
         * Toasts, forwards the error, removes the notification, then stops the service.
         */
        override fun onError(error: String) {
            ThreadUtils.runOnUiThread {
                ToastUtils.showShort(R.string.base_update_app_error)
                callback?.onError(error)
                NotificationUtils.cancel(NOTIFY_ID)
                killService()
            }
        }

        override fun onResponse(file: File) {
            ThreadUtils.runOnUiThread {
                callback?.onFinish(file)
                // In the foreground the installer opens at once; otherwise a notification holds
                // the install intent for a tap.
                val isAppForeground = AppUtils.isAppForeground();
                if (isAppForeground) {
                    NotificationUtils.cancel(NOTIFY_ID)
                    AppUtils.installApp(file)
                } else {
                    val intent = IntentUtils.getInstallAppIntent(file)
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent
                    // and updates its extras; FLAG_IMMUTABLE keeps the receiver from changing it.
                    val pendingIntent = PendingIntent.getActivity(
                        this@DownloadService, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // setProgress(0, 0, false) removes the bar left from downloading; DEFAULT_ALL
                    // requests default sound, vibration and lights.
                    NotificationUtils.notify(NOTIFY_ID) {
                        it.setContentTitle(AppUtils.getAppName())
                            .setContentText("下载完成,请点击安装")
                            .setSmallIcon(R.drawable.base_ic_update)
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(pendingIntent)
                            .setProgress(0, 0, false)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                    }
                    // Only this branch stops the service; the foreground branch leaves it running.
                    killService()
                }
            }
        }

        /**
         * First event: posts the connecting notification, then tells the caller the download has
         * started.
         */
        override fun onBefore() {
            ThreadUtils.runOnUiThread {
                "download onBefore".loge("update")
                setUpNotification()
                callback?.onStart()
            }
        }

    }

    /**
     * Ongoing connecting notification with the app icon; the first progress notify under the same
     * id replaces it.
     */
    fun setUpNotification() {
        NotificationUtils.notify(NOTIFY_ID) {
            it.setContentTitle("开始下载")
                .setContentText("正在连接服务器")
                .setSmallIcon(R.drawable.base_ic_update)
                .setLargeIcon(ConvertUtils.drawable2Bitmap(AppUtils.getAppIcon()))
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
        }
    }

}
