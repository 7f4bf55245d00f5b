package com.renvenia.panda.business.assignments.helper

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.blankj.utilcode.util.Utils
import com.renvenia.panda.base.BuildConfig
import com.renvenia.panda.base.helper.OssService
import com.renvenia.panda.base.utils.core.loge
import java.io.File

/**
 * 语音播放（单例 MediaPlayer）
 *
 * One clip plays at a time: play() drops whatever was playing or loading before it starts the new
 * source. The source may be a local file path, an http(s) URL, or an OSS object key as returned by
 * OssService (e.g. `task-voice/20240101/Android_1700000000000.amr`), which is turned into the
 * object's public URL in bucket OssService.BUCKET_NAME at the endpoint OssService uploads to
 * (OssService.OSS_ENDPOINT, or the panda.server setting when it is given).
 *
 * There is one callback for the whole app: setCallback replaces the previous one, and every
 * callback is made on the main thread.
 */
class VoiceHelper private constructor() {

    /**
     * What the callback reports, and the extra arguments passed with it:
     * - START: playback began; args (duration ms).
     * - PROGRESS: every [PROGRESS_INTERVAL] ms while playing, and once at the start; args
     *   (current position ms, duration ms).
     * - COMPLETE: the clip played to its end; args (duration ms). mediaPlayer is still readable
     *   during this callback and is released right after it.
     * - STOP: stop() ended a clip that was loading or playing; no args.
     * - ERROR: the source could not be resolved, loaded or played; args (source, what/exception).
     */
    enum class CallBackState {
        START,
        PROGRESS,
        COMPLETE,
        STOP,
        ERROR
    }

    interface VoiceCallback {
        fun callback(state: CallBackState, helper: VoiceHelper, vararg any: Any?)
    }

    companion object {

        /**
         * 进度回调间隔（毫秒）
         */
        private const val PROGRESS_INTERVAL = 250L

        /**
         * Kotlin callers write `VoiceHelper.instance`. A field, not a property with a getter, so
         * it does not clash on the JVM with getInstance() below.
         */
        @JvmField
        val instance: VoiceHelper = VoiceHelper()

        /**
         * The same object as [instance], for callers that write `VoiceHelper.getInstance()`.
         */
        @JvmStatic
        fun getInstance(): VoiceHelper = instance
    }

    /**
     * The player of the current clip; null when nothing is loading or playing.
     */
    var mediaPlayer: MediaPlayer? = null
        /**
         * Only this class replaces or clears the player; callers can still read it, for example
         * the duration during COMPLETE.
         */
        private set

    /**
     * True from play() until the clip completes, fails or is stopped, including while a remote
     * clip is still loading, so a second tap during loading stops it instead of starting it again.
     */
    val isPlaying: Boolean
        get() = mIsPreparing || mediaPlayer?.let { runCatching { it.isPlaying }.getOrDefault(false) } ?: false

    /**
     * Set just before prepareAsync and cleared when the clip starts, fails, completes or is
     * released, so isPlaying also covers the loading gap.
     */
    private var mIsPreparing = false

    private var mCallback: VoiceCallback? = null

    /**
     * Progress ticks, and callbacks raised on other threads, run on the main looper through this
     * handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * A single runnable instance, so removeCallbacks can cancel every pending tick before a new
     * chain is posted.
     */
    private val mProgressTask = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            // The ticks end once the player stops playing; completion is reported by its own
            // listener.
            val playing = runCatching { player.isPlaying }.getOrDefault(false)
            if (!playing) return
            notify(CallBackState.PROGRESS, player.currentPosition, player.duration)
            mHandler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    /**
     * 生成OSS公开访问地址的客户端，只用于拼地址，不上传也不签名
     */
    private val mOss: OSS by lazy {
        // Same endpoint as OssService's uploads (the panda.server setting overrides it). A public
        // object URL is not signed, so no access key is needed here.
        OSSClient(
            Utils.getApp(),
            BuildConfig.server(OssService.OSS_ENDPOINT),
            OSSPlainTextAKSKCredentialProvider("", "")
        )
    }

    fun setCallback(callback: VoiceCallback?) {
        mCallback = callback
    }

    /**
     * 播放语音
     *
     * @param src a local file path (absolute, or a `file://` URI), an http(s) URL, or an OSS object
     * key. A blank source reports ERROR and plays nothing.
     */
    fun play(src: String) {
        // The previous clip is dropped without a STOP callback; its listeners then fail the
        // identity checks and report nothing.
        release()

        val dataSource = resolveSource(src)
        if (dataSource == null) {
            "语音地址为空".loge("voice")
            notify(CallBackState.ERROR, src)
            return
        }

        val player = MediaPlayer()
        // Made current before setup, so the identity check in onError accepts a failure thrown by
        // the calls below.
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            player.setOnPreparedListener { onPrepared(it) }
            player.setOnCompletionListener { onCompletion(it) }
            player.setOnErrorListener { mp, what, extra ->
                onError(mp, src, "what:$what extra:$extra")
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            player.setDataSource(dataSource)
            // Set before prepareAsync, so a tap while loading already sees isPlaying as true.
            mIsPreparing = true
            player.prepareAsync()
        } catch (e: Exception) {
            "语音播放失败 $dataSource : ${e.message}".loge("voice")
            onError(player, src, e)
        }
    }

    /**
     * 停止播放；nothing is reported when no clip was loading or playing.
     */
    fun stop() {
        // Read before release(), which clears mediaPlayer.
        val wasActive = mediaPlayer != null
        release()
        if (wasActive) {
            notify(CallBackState.STOP)
        }
    }

    /**
     * Local paths stay paths, URLs stay URLs, and anything else is taken as an OSS object key and
     * turned into that object's public URL, the same way OssService builds the URL of an upload.
     */
    private fun resolveSource(src: String): String? {
        val source = src.trim()
        return when {
            source.isEmpty() -> null
            source.startsWith("file://") -> source.removePrefix("file://")
            source.contains("://") -> source
            source.startsWith(File.separator) -> source
            else -> mOss.presignPublicObjectURL(OssService.BUCKET_NAME, source)
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        // A player replaced or stopped while it was loading is left alone.
        if (player !== mediaPlayer) return
        mIsPreparing = false
        player.start()
        notify(CallBackState.START, player.duration)
        // Clearing first keeps at most one tick chain running.
        mHandler.removeCallbacks(mProgressTask)
        mHandler.post(mProgressTask)
    }

    private fun onCompletion(player: MediaPlayer) {
        if (player !== mediaPlayer) return
        // Ticks stop before COMPLETE, so no PROGRESS follows it.
        mHandler.removeCallbacks(mProgressTask)
        mIsPreparing = false
        notify(CallBackState.COMPLETE, player.duration)
        // The callback may already have started another clip, which must not be released here.
        if (player === mediaPlayer) {
            release()
        }
    }

    private fun onError(player: MediaPlayer, src: String, reason: Any?) {
        // Failures of a player that has been replaced or stopped are ignored.
        if (player !== mediaPlayer) return
        release()
        notify(CallBackState.ERROR, src, reason)
    }

    private fun release() {
        // With no current player only the ticks and the loading flag are cleared, so release() can
        // be called at any time.
        mHandler.removeCallbacks(mProgressTask)
        mIsPreparing = false
        val player = mediaPlayer ?: return
        // Cleared before the player is stopped, so its late listeners no longer match mediaPlayer.
        mediaPlayer = null
        // isPlaying and stop can throw IllegalStateException in some player states; each step is
        // wrapped so release() is still reached.
        runCatching {
            if (player.isPlaying) player.stop()
        }
        runCatching {
            player.release()
        }
    }

    private fun notify(state: CallBackState, vararg any: Any?) {
        val callback = mCallback ?: return
        // On the main thread the callback runs at once; from another thread it is posted, so it
        // runs later and sees mediaPlayer as it is then.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.callback(state, this, *any)
        } else {
            mHandler.post { callback.callback(state, this, *any) }
        }
    }
}
