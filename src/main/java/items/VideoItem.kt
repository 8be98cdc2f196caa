/*
 * Items played as video extend PageItem here, with isVideo fixed to true and contentArea taken
 * from the live TV entry, so an item with no such entry has a null content area.
 */
package items

import android.os.Parcelable
import page.PageItem
import tv.tou.android.component.analytics.bus.events.models.items.live.LiveTvEntry

/**
 * A played video as the media analytics events carry it (eventanalytics.EventAnalyticsController).
 */
interface VideoItem : Parcelable, PageItem {
    override fun getId(): String
    fun getTitle(): String
    fun baseItemTitle(): String?
    fun clBaseItem(): ClBaseItem
    fun parentId(): String?
    fun externalId(): String?
    fun seriesTitle(): String?
    fun subtitle(): String
    fun seasonNumber(): String
    fun episodeNumber(): String
    fun duration(): Long
    fun genre(): String
    fun streamType(): String
    fun contentTier(): String
    override fun isLive(): Boolean
    /**
     * Every VideoItem reports being a video unless an implementer overrides this default.
     */
    override fun isVideo(): Boolean = true
    fun isChannel(): Boolean
    fun liveTvEntry(): LiveTvEntry?
    fun liveKeywords(): List<String>?
    fun videoDetails(): VideoDetails?
    override val contentArea: String? get() = liveTvEntry()?.contentArea
}
