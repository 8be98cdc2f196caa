/*
 * Wraps content metadata as an immutable VideoItem that can pass between Android components as a
 * Parcelable. Values are set once in the constructor and returned by the overrides, while a few
 * accessors return fixed null or empty values instead of stored fields. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so a new field has to be
 * added at the same position in both.
 */
package prinenix

import android.os.Parcel
import android.os.Parcelable
import items.ClBaseItem
import items.VideoDetails
import items.VideoItem
import tv.tou.android.component.analytics.bus.events.models.items.live.LiveTvEntry

class ContentAnalyticsItem(
    private val clBaseItem: ClBaseItem,
    private val seriesTitleStr: String?,
    private val duration: Long,
    private val genreStr: String,
    private val seasonNumberStr: String,
    private val episodeInSeasonNumberStr: String,
    private val isLiveBool: Boolean,
    private val isChannelBool: Boolean,
    private val liveKeywordsList: List<String>? = null,
    private val liveTvEntry: LiveTvEntry? = null,
    private val contentTierStr: String,
    private val streamType: String,
) : VideoItem {

    override fun seasonNumber(): String = seasonNumberStr

    override fun episodeNumber(): String = episodeInSeasonNumberStr

    /**
     * Keeps a null title as null, while getTitle below substitutes an empty string.
     */
    override fun baseItemTitle(): String? = clBaseItem.title

    override fun duration(): Long = duration

    override fun genre(): String = genreStr

    override fun streamType(): String = streamType

    override fun describeContents(): Int = 0

    override fun isChannel(): Boolean = isChannelBool

    override fun getId(): String = clBaseItem.id

    override fun getTitle(): String = clBaseItem.title ?: ""

    override fun liveTvEntry(): LiveTvEntry? = liveTvEntry

    override fun contentTier(): String = contentTierStr

    override fun externalId(): String? = null

    override fun isLive(): Boolean = isLiveBool

    override fun videoDetails(): VideoDetails? = null

    override fun liveKeywords(): List<String>? = liveKeywordsList

    override fun subtitle(): String = ""

    override fun clBaseItem(): ClBaseItem = clBaseItem

    /**
     * Booleans are written as 1 or 0 ints, and this sequence is the exact order createFromParcel
     * reads back, so reordering one side without the other shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(clBaseItem, flags)
        out.writeString(seriesTitleStr)
        out.writeLong(duration)
        out.writeString(genreStr)
        out.writeString(seasonNumberStr)
        out.writeString(episodeInSeasonNumberStr)
        out.writeInt(if (isLiveBool) 1 else 0)
        out.writeInt(if (isChannelBool) 1 else 0)
        // A null list is written so that createStringArrayList restores it as null rather than as
        // an empty list.
        out.writeStringList(liveKeywordsList)
        out.writeParcelable(liveTvEntry, flags)
        out.writeString(contentTierStr)
        out.writeString(streamType)
    }

    override fun seriesTitle(): String? = seriesTitleStr

    override fun parentId(): String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentAnalyticsItem> = object : Parcelable.Creator<ContentAnalyticsItem> {
            // The !! reads match non-null constructor parameters, so writeToParcel always filled
            // those slots with a value. Only seriesTitle, the keyword list and liveTvEntry can
            // come back null.
            override fun createFromParcel(parcel: Parcel): ContentAnalyticsItem = ContentAnalyticsItem(
                parcel.readParcelable<ClBaseItem>(ContentAnalyticsItem::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readParcelable<LiveTvEntry>(ContentAnalyticsItem::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ContentAnalyticsItem?> = arrayOfNulls(size)
        }
    }
}
