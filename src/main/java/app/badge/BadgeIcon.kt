/*
 * Holds a badge's title, colors, optional icon and paid flag, and makes them Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order, so any change to one must match the other. Each nullable field is written as a 0/1
 * presence int followed by its value only when present.
 */
package app.badge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

data class BadgeIcon(
    val title: String,
    @ColorInt
    val backgroundColor: Int,
    @ColorInt
    val titleColor: Int,
    @DrawableRes
    @RawRes
    val iconResource: Int? = null,
    @ColorInt
    val iconColor: Int,
    val isPaidContent: Boolean? = false
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(backgroundColor)
        out.writeInt(titleColor)
        // A presence marker of 0 means null and nothing follows; 1 means the resource int comes
        // next.
        if (iconResource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconResource)
        }
        out.writeInt(iconColor)
        // The nullable Boolean uses two ints, for example false writes 1 then 0, while null writes
        // only 0.
        if (isPaidContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPaidContent) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BadgeIcon> {
        override fun createFromParcel(parcel: Parcel): BadgeIcon {
            // The title's !! throws if the parcel held a null string.
            return BadgeIcon(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BadgeIcon?> {
            return arrayOfNulls(size)
        }
    }
}
