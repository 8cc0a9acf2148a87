/*
 * Carries one optional header URL and lets Android pass it through a Parcel, writing and reading
 * that single string in the same order.
 */
package com.solrino.data.poi

import android.os.Parcel
import android.os.Parcelable
import com.solrino.base.network.BaseData
import kotlin.jvm.JvmField

data class DataClock(val header_url: String? = null) : BaseData, Parcelable {



    /**
     * Reads back the one string writeToParcel wrote, and a written null comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(header_url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataClock> = object : Parcelable.Creator<DataClock> {
            override fun createFromParcel(source: Parcel): DataClock = DataClock(source)
            override fun newArray(size: Int): Array<DataClock?> = arrayOfNulls(size)
        }
    }
}
