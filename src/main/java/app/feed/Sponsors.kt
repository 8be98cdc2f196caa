/*
 * Parcelable group holding a label with a sponsor list, plus a secondary label with a second list.
 * Each list is written as a presence flag, then its size, then each Sponsor's fields, so null and
 * empty lists stay distinct. CREATOR reads the values back in exactly the write order, so any
 * change to one side must be made to the other as well.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

data class Sponsors(
    val label: String?,
    val sponsors: MutableList<Sponsor>?,
    val secondaryLabel: String?,
    val secondarySponsors: MutableList<Sponsor>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // Flag 0 marks a null list. Flag 1 is followed by the size, so an empty list writes 1 and
        // then 0.
        if (sponsors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sponsors.size)
            sponsors.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(secondaryLabel)
        if (secondarySponsors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(secondarySponsors.size)
            secondarySponsors.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sponsors> = object : Parcelable.Creator<Sponsors> {
            override fun createFromParcel(parcel: Parcel): Sponsors {
                return Sponsors(
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val listSize = parcel.readInt()
                        val list: MutableList<Sponsor> =
                            MutableList(listSize) { _ -> Sponsor.CREATOR.createFromParcel(parcel) }
                        list
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val listSize = parcel.readInt()
                        val list: MutableList<Sponsor> =
                            MutableList(listSize) { _ -> Sponsor.CREATOR.createFromParcel(parcel) }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<Sponsors?> = arrayOfNulls(size)
        }
    }
}
