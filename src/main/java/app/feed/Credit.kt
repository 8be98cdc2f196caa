/*
 * Parcelable pair of nullable strings, title then peoples, written and read back in that order.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

data class Credit(val title: String?, val peoples: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = object : Parcelable.Creator<Credit> {
            // Either read may return null, which matches the nullable fields that writeToParcel
            // writes.
            override fun createFromParcel(parcel: Parcel): Credit = Credit(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Credit?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(peoples)
    }
}
