/*
 * Two-way call outcome; Failure uses Nothing so it fits every ApiResult<T>.
 */
package com.renvenia.panda.base.network

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    data class Failure(val throwable: Throwable) : ApiResult<Nothing>()
}
