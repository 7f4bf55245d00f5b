/*
 * Inline extension helpers let callers react to one case of a result type. Each runs its lambda
 * only when the receiver is that subtype and does nothing otherwise, so chaining several helpers
 * on one result fires exactly one.
 */
@file:JvmName("ApiResultKt")

package com.renvenia.panda.base.network

//最终处理结果
inline fun <T> ApiResult<T>.doSuccess(success: (T) -> Unit) {
    if (this is ApiResult.Success) success(value)
}

inline fun <T> ApiResult<T>.doFailure(failure: (Throwable) -> Unit) {
    if (this is ApiResult.Failure) failure(throwable)
}

inline fun <T> ApiPageResult<T>.doSuccess(success: (T) -> Unit) {
    if (this is ApiPageResult.Success) success(value)
}

inline fun <T> ApiPageResult<T>.doNoMore(noMore: (T) -> Unit) {
    if (this is ApiPageResult.NoMore) noMore(value)
}

inline fun <T> ApiPageResult<T>.doFailure(failure: (Throwable) -> Unit) {
    if (this is ApiPageResult.Failure) failure(throwable)
}

/**
 * The download success lambda receives the stored file path, not a T value.
 */
inline fun <T> DownloadResult<T>.doSuccess(success: (String?) -> Unit) {
    if (this is DownloadResult.Success) success(path)
}

/**
 * Size, length and progress are passed straight through without being recomputed.
 */
inline fun <T> DownloadResult<T>.doProgress(doing: (size: Long, length: Long, progress: Float) -> Unit) {
    if (this is DownloadResult.Progress) doing(size, length, progress)
}

inline fun <T> DownloadResult<T>.doFailure(failure: (Throwable) -> Unit) {
    if (this is DownloadResult.Failure) failure(throwable)
}
