/*
 * Holds one assignment image record (two ids, a URL and a data string) and flattens it into a
 * Parcel so Android can pass it between components; CREATOR rebuilds it from that Parcel.
 */
package com.renvenia.panda.business.assignments.data.model.entity

import android.os.Parcel
import android.os.Parcelable

data class AssignmentSimulationInfoEntity(
    val id: Int,
    val resourceId: Int,
    val assignmentUrl: String,
    val assignmentData: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the two ints and then the two strings; createFromParcel reads them back in the same
     * order, so changing either side alone mixes up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resourceId)
        parcel.writeString(assignmentUrl)
        parcel.writeString(assignmentData)
    }

    companion object CREATOR : Parcelable.Creator<AssignmentSimulationInfoEntity> {
        override fun createFromParcel(parcel: Parcel): AssignmentSimulationInfoEntity {
            return AssignmentSimulationInfoEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AssignmentSimulationInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
