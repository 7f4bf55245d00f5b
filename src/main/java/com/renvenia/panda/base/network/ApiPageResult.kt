/*
 * Three-way paging outcome: a page value, a final page value, or a failure.
 */
package com.renvenia.panda.base.network

sealed class ApiPageResult<out T> {
    data class Success<T>(val value: T) : ApiPageResult<T>()
    data class NoMore<T>(val value: T) : ApiPageResult<T>()
    data class Failure(val throwable: Throwable) : ApiPageResult<Nothing>()
}
