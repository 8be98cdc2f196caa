/*
 * Parcelable sponsor entry of four nullable strings. writeToParcel and CREATOR must keep the same
 * field order, because the parcel stores no field names.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

data class Sponsor(
    val title: String?,
    val url: String?,
    val altText: String?,
    val destinationUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is title, url, altText, destinationUrl. Sponsors also calls this method directly
     * to write each list item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(altText)
        dest.writeString(destinationUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sponsor> = object : Parcelable.Creator<Sponsor> {
            // The arguments are read by position and must match that order.
            override fun createFromParcel(parcel: Parcel): Sponsor {
                return Sponsor(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Sponsor?> = arrayOfNulls(size)
        }
    }
}
