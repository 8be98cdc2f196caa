/*
 * Parcelable badge made of a type and a message, written as the type's enum name and then the
 * message.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

data class Badge(val type: BadgeType, val message: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            // Reads in the same order that writeToParcel wrote. valueOf throws if the name matches
            // no BadgeType constant.
            override fun createFromParcel(parcel: Parcel): Badge = Badge(
                BadgeType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
        writeString(message)
    }
}
