package com.renvenia.panda.business.teacher.ui.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Re-emits every value of this flow and runs [action] once it has completed.
 */
fun <T> Flow<T>.onCompleted(action: () -> Unit) = flow {
    this@onCompleted.collect {
        emit(it)
    }

    // Runs only after the upstream flow finishes normally; if it throws or the collector cancels,
    // action is skipped.
    action()
}
