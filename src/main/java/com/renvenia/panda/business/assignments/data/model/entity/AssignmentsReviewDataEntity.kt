/*
 * Pairs an image string with its MarkData list, and @Parcelize generates the Parcelable code so it
 * can travel in Intents and Bundles.
 */
package com.renvenia.panda.business.assignments.data.model.entity

import android.os.Parcelable
import com.renvenia.panda.business.assignments.view.MarkData
import kotlinx.android.parcel.Parcelize

@Parcelize
class AssignmentsReviewDataEntity(
    val image:String,
    val imageData :List<MarkData>

) : Parcelable
