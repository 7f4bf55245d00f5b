/*
 * Server reply envelope; success() checks only that code equals 2000.
 */
package com.renvenia.panda.base.network

data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
) {
    fun success(): Boolean = code == 2000
}
