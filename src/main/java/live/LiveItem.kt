package live

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.lannovo.ui.component.ComponentContainer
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

    /**
     * Plays the item's [source] on the program's player once the item is live; until then opens
     * [countdownIntent], the item's countdown.
     */
    fun play(context: Context, source: LiveSource, fromStart: Boolean, countdownIntent: Intent) {
        context.startActivity(if (isLive()) ComponentContainer.getInstance().getRouter()
            .playerIntent(context, source.streamUrl(), this, null, true, fromStart, 0) else countdownIntent)
    }

    data class Stream(val url: String)
}
