/*
 * Carries a titled plan calendar entry through Android Parcels: writeToParcel flattens it, and
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.cyvitec.tiku.lib.entity.classes.plan

import android.os.Parcel
import android.os.Parcelable

/**
 * 踩瓦计划存储消息实例类
 * @param title 标题
 * @param rtime 时间
 */
class ClassesPlanCalendar(
    val title: String?,
    val rtime: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    /**
     * Writes title then rtime, the same order the Parcel constructor reads them, so changing
     * either side alone would misalign the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(rtime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassesPlanCalendar> {
        override fun createFromParcel(parcel: Parcel): ClassesPlanCalendar {
            return ClassesPlanCalendar(parcel)
        }

        override fun newArray(size: Int): Array<ClassesPlanCalendar?> {
            return arrayOfNulls(size)
        }
    }

}
