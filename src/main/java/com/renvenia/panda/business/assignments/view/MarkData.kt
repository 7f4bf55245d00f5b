/*
 * Holds one mark placed on a photo: its kind as an Int, its percentX and percentY position, and
 * optional text, local voice path, remote voice key, detail id, duration and rotation. It is
 * turned into JSON through Gson annotations. It is also a Parcelable, written and read field by
 * field in one fixed order.
 */
package com.renvenia.panda.business.assignments.view

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MarkData(
    @Expose
    @SerializedName("type")
    val type: Int,
    @Expose
    @SerializedName("percentX")
    val percentX: Float,
    @Expose
    @SerializedName("percentY")
    val percentY: Float,
    @Expose
    @SerializedName("inputText")
    val inputText: String? = null,
    val voicePath: String? = null,
    @Expose
    @SerializedName("voiceObjectKey")
    val voiceObjectKey: String? = null,
    @Expose
    @SerializedName("detailId")
    val detailId: Int? = null,
    @Expose
    @SerializedName("duration")
    val duration: Int? = null,
    @Expose
    @SerializedName("rotation")
    val rotation: Float = 0f,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel holds no field names, so this write order must match the read order in
     * createFromParcel exactly, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeFloat(percentX)
        parcel.writeFloat(percentY)
        parcel.writeString(inputText)
        parcel.writeString(voicePath)
        parcel.writeString(voiceObjectKey)
        // A nullable Int is written as a flag and then the value: a detailId of 12 writes 1 then
        // 12, while null writes only 0. createFromParcel reads the flag first.
        if (detailId != null) {
            parcel.writeInt(1)
            parcel.writeInt(detailId)
        } else {
            parcel.writeInt(0)
        }
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(rotation)
    }

    /**
     * Named CREATOR so that it compiles to the static CREATOR field that the Parcelable contract
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<MarkData> {

        override fun createFromParcel(parcel: Parcel): MarkData {
            val type = parcel.readInt()
            val percentX = parcel.readFloat()
            val percentY = parcel.readFloat()
            val inputText = parcel.readString()
            val voicePath = parcel.readString()
            val voiceObjectKey = parcel.readString()
            val detailId = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val duration = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val rotation = parcel.readFloat()
            return MarkData(
                type,
                percentX,
                percentY,
                inputText,
                voicePath,
                voiceObjectKey,
                detailId,
                duration,
                rotation,
            )
        }

        override fun newArray(size: Int): Array<MarkData?> {
            return arrayOfNulls(size)
        }
    }
}
