/*
 * Carries progress, credits, total count and correct count to a result page by writing them into a
 * Parcel; progress defaults to -1.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.reward

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * @describe 结果页参数
 */
data class RewardParams(var progress: Int = -1, var credits: Int = 0, var totalNum: Int = 0, var correctNum: Int = 0) : Parcelable {

    /**
     * Reads the four ints in the same order that writeToParcel writes them. Changing the order on
     * only one side would swap the fields' values.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(progress)
        writeInt(credits)
        writeInt(totalNum)
        writeInt(correctNum)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RewardParams> = object : Parcelable.Creator<RewardParams> {
            override fun createFromParcel(source: Parcel): RewardParams = RewardParams(source)
            // Returns an array filled with nulls, sized for the caller to fill.
            override fun newArray(size: Int): Array<RewardParams?> = arrayOfNulls(size)
        }
    }
}
