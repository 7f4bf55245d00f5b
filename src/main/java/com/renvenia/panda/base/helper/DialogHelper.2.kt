package com.renvenia.panda.base.helper

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onShow

fun MaterialDialog.positiveButtonColor(@ColorRes colorRes: Int): MaterialDialog {
    val color = ContextCompat.getColor(this.context, colorRes)
    this.onShow { getActionButton(WhichButton.POSITIVE).setTextColor(color) }
    return this
}
