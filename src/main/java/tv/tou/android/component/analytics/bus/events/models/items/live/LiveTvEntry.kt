/*
 * LiveTvEntry holds one live TV entry decoded by kotlinx.serialization, where many JSON keys carry
 * a dollar-sign prefix, and it can be passed between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * positionally in that same order. Any field added, removed or reordered in one must be mirrored
 * in the other and in the constructor, or later values are read from the wrong offsets.
 */
package tv.tou.android.component.analytics.bus.events.models.items.live

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The escaped dollar in each SerialName keeps it a literal character instead of starting a string
 * template; parameters with defaults may be absent from the input.
 */
@Serializable
class LiveTvEntry(
    val guid: String?,
    val title: String?,
    val description: String?,
    val content: List<LiveTvLink>? = null,
    @SerialName("cbc\$adOrder") val adOrder : String? = null,
    @SerialName("cbc\$contentArea") val contentArea: String? = null,
    @SerialName("cbc\$gracenoteChannelID")  val gracenoteChannelId: String? = null,
    @SerialName("cbc\$isDai") val isDai : String? = null,
    @SerialName("cbc\$ottCarousel") val isCarousel : Boolean? = false,
    @SerialName("cbc\$ottPromoted") val isPromoted : Boolean? = false,
    val keywords: String?,
    val pubDate: Long = 0,
    val defaultThumbnailUrl: String?,
    @SerialName("cbc\$liveDisplayCategory") val liveDisplayCategory: String?,
    @SerialName("cbc\$liveDisplayTemplate") val liveDisplayTemplate: String?,
    @SerialName("cbc\$liveOndemand") val isOnDemand: String?,
    @SerialName("cbc\$sport") val sport: String?,
    @SerialName("cbc\$type") val type: String?,
    val id: String?,
    @SerialName("cbc\$isPremium") val isPremium: Boolean?,
    @SerialName("cbc\$liveImage") val liveImage: String?,
    @SerialName("cbc\$region") val region: String?,
    @SerialName("cbc\$staticImage") val staticImage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(title)
        parcel.writeString(description)
        // A null list writes a single 0; otherwise it writes 1, the size, then each link through
        // its own writeToParcel, so two links give 1, 2, link, link.
        with(parcel) { if (content == null) writeInt(0) else { writeInt(1); writeInt(content.size); content.forEach { it.writeToParcel(this, flags) } } }
        parcel.writeString(adOrder)
        parcel.writeString(contentArea)
        parcel.writeString(gracenoteChannelId)
        parcel.writeString(isDai)
        // A nullable Boolean becomes two ints: null writes only 0, true writes 1 then 1, false
        // writes 1 then 0.
        with(parcel) { if (isCarousel == null) writeInt(0) else { writeInt(1); writeInt(if (isCarousel) 1 else 0) } }
        with(parcel) { if (isPromoted == null) writeInt(0) else { writeInt(1); writeInt(if (isPromoted) 1 else 0) } }
        parcel.writeString(keywords)
        // pubDate is non-null, so it is written directly with no presence flag, and the reader
        // uses readLong at the same position.
        parcel.writeLong(pubDate)
        parcel.writeString(defaultThumbnailUrl)
        parcel.writeString(liveDisplayCategory)
        parcel.writeString(liveDisplayTemplate)
        parcel.writeString(isOnDemand)
        parcel.writeString(sport)
        parcel.writeString(type)
        parcel.writeString(id)
        with(parcel) { if (isPremium == null) writeInt(0) else { writeInt(1); writeInt(if (isPremium) 1 else 0) } }
        parcel.writeString(liveImage)
        parcel.writeString(region)
        parcel.writeString(staticImage)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveTvEntry> {
            // A presence int of 0 yields null; any other value means the next int or list data
            // follows. The list is rebuilt with the written size, reading each link via
            // LiveTvLink.CREATOR.
            override fun createFromParcel(parcel: Parcel): LiveTvEntry {
                // Nullable values are preceded by a presence flag
                return LiveTvEntry(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> val list = ArrayList<LiveTvLink>(size); repeat(size) { list.add(LiveTvLink.CREATOR.createFromParcel(parcel)) }; list } },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // The result has the requested size with every slot null, for Parcel to fill when
            // reading arrays.
            override fun newArray(size: Int): Array<LiveTvEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
