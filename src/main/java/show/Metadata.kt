/*
 * Lets a show's or episode's metadata travel in a Parcel. writeToParcel and CREATOR must handle
 * the same fields in the same order. The two nullable numbers carry an int flag first, since
 * Parcel has no nullable int or long.
 */
package show

import android.os.Parcel
import android.os.Parcelable
import app.feed.Credit

/** The credits and production facts of a show or episode. */
data class Metadata(
    val credits: List<Credit>?,
    val country: String?,
    val airDate: String?,
    val productionYear: Int?,
    val copyright: String?,
    val duration: Long?,
    val rating: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
            // Reads in write order; the nullable numbers carry a 0/1 marker before their value.
            override fun createFromParcel(parcel: Parcel): Metadata = Metadata(
                credits = parcel.createTypedArrayList(Credit.CREATOR),
                country = parcel.readString(),
                airDate = parcel.readString(),
                productionYear = if (parcel.readInt() == 0) null else parcel.readInt(),
                copyright = parcel.readString(),
                duration = if (parcel.readInt() == 0) null else parcel.readLong(),
                rating = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null credits list is written so that createTypedArrayList reads it back as null.
        writeTypedList(credits)
        writeString(country)
        writeString(airDate)
        // A null year writes only 0. A year of 2019 writes 1 and then 2019, which createFromParcel
        // reads back in that order.
        if (productionYear == null) writeInt(0) else { writeInt(1); writeInt(productionYear) }
        writeString(copyright)
        if (duration == null) writeInt(0) else { writeInt(1); writeLong(duration) }
        writeString(rating)
    }
}
