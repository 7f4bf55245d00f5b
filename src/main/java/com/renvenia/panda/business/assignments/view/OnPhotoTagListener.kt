/*
 * Receives taps on voice, text and detail marks, each with the data that mark holds.
 */
package com.renvenia.panda.business.assignments.view

import android.view.View

interface OnPhotoTagListener {

    fun onVoiceMarkClickListener(voiceUrl: String, multipleType: MultipleType, view: View)

    fun onTextMarkClickListener(text: String)

    fun onDetailMarkClickListener(detailId: Int)
}
