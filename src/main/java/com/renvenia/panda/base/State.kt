/*
 * Result wrapper for a request: Loading, Success with data, or Error with a message. Because it is
 * sealed, a when over it can cover all three cases. The companion factories let call sites write
 * State.success(x) with T inferred.
 */
package com.renvenia.panda.base

/**
 * 状态
 */
sealed class State<T>() {
    /**
     * 请求状态
     */
    class Loading<T>() : State<T>()
    data class Success<T>(var data: T) : State<T>()
    data class Error<T>(val message: String) : State<T>()

    companion object {
        fun <T> loading(): Loading<T> {
            return Loading()
        }

        fun <T> success(data: T): Success<T> {
            return Success(data)
        }

        fun <T> error(message: String): Error<T> {
            return Error(message)
        }
    }
}
