package live

import android.os.Parcelable
import page.PageItem

/**
 * A live stream or live event item of the other version's pages (also the Olympics' live and
 * replay events): its title and stream. The screens pass it in their intents.
 */
interface LiveItem : PageItem, Parcelable {
    fun getTitle(): String
    fun getStream(): Stream
    fun isOlympics(): Boolean
    fun isOlympicsReplay(): Boolean
    fun isOlympicsOnDemand(): Boolean

    /** The source fetched for the item, once it is known (the item keeps none unless it says so). */
    fun setLiveSource(source: LiveSource) {}

    data class Stream(val url: String)
}
