/*
 * Declares the callbacks a photo editor raises when marks are added, dragged, edited or removed,
 * when a voice file is dropped and when a voice mark is tapped. Positions arrive as percentX and
 * percentY values, and each mark's kind as a MultipleType.
 */
package com.renvenia.panda.business.assignments.view

import android.view.View

interface OnPhotoEditorListener {

    fun isUndoMode(): Boolean

    fun onStartViewChangeListener(multipleType: MultipleType)

    fun onStopViewChangeListener(
        multipleType: MultipleType,
        view: View,
        viewPercentX: Float,
        viewPercentY: Float,
    )

    fun onEditTextChangeListener(rootView: View, inputText: String)

    fun onAddViewListener(
        view: View,
        multipleType: MultipleType,
        numberOfAddedViews: Int,
        viewPercentX: Float,
        viewPercentY: Float,
    )

    fun onRemoveViewListener(view: View, multipleType: MultipleType, numberOfAddedViews: Int)

    fun onRemoveVoiceFile(
        view: View,
        multipleType: MultipleType,
        remoteKey: String?,
        voicePath: String?,
    )

    fun onVoiceClickListener(rootView: View, voicePath: String)
}
