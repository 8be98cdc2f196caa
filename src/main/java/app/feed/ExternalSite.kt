/*
 * Parcelable title and URL pair, stored as two strings in that fixed order.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

data class ExternalSite(val title: String, val url: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSite> = object : Parcelable.Creator<ExternalSite> {
            // The non-null assertions hold because writeToParcel writes two non-null properties. A
            // null read throws.
            override fun createFromParcel(parcel: Parcel): ExternalSite = ExternalSite(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<ExternalSite?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(url)
    }
}
