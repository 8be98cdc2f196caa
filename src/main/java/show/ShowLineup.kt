/*
 * Holds one titled lineup of a show, with its tier, optional season number and ordered items, and
 * flattens itself into an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay in
 * step, because the reader consumes values in exactly the order the writer emits them.
 */
package show

import android.os.Parcel
import android.os.Parcelable
import app.feed.Tier

data class ShowLineup(
    val key: String?,
    val title: String,
    val tier: Tier,
    val seasonNumber: Int?,
    val items: List<ShowLineupItem>,
    val selectedTrailerUrl: String?,
    val url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(key)
            writeString(title)
            writeString(tier.name)
        }
        // A nullable int is written as a 0/1 presence flag, followed by the value only when
        // present. For example, seasonNumber 3 becomes the ints 1, 3, and null becomes a single 0.
        if (seasonNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seasonNumber)
        }
        // The count goes first so the reader knows how many items to rebuild. Each item is written
        // inline with no class name, so only ShowLineupItem.CREATOR can read it back.
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
        out.apply {
            writeString(selectedTrailerUrl?.let { it } ?: null)
            writeString(url?.let { it } ?: null)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowLineup> {
            override fun createFromParcel(parcel: Parcel): ShowLineup {
                val key = parcel.readString()
                val title = parcel.readString()!!
                // writeToParcel always writes title and the tier name, so these !! hold for its
                // parcels. valueOf throws if the stored name matches no Tier constant.
                val tier = Tier.valueOf(parcel.readString()!!)

                var seasonNumber: Int? = null
                parcel.readInt().let {
                    if (it == 0) {
                        seasonNumber = null
                    } else {
                        seasonNumber = parcel.readInt()
                    }
                }
                val items = mutableListOf<ShowLineupItem>()
                val size = parcel.readInt()
                (0 until size).forEach {
                    items.add(ShowLineupItem.CREATOR.createFromParcel(parcel))
                }


                val selectedTrailerUrl = parcel.readString()
                val url = parcel.readString()

                return ShowLineup(
                    key,
                    title,
                    tier,
                    seasonNumber,
                    items,
                    selectedTrailerUrl,
                    url
                )
            }

            override fun newArray(size: Int): Array<ShowLineup?> {
                return arrayOfNulls(size)
            }

        }
    }
}
