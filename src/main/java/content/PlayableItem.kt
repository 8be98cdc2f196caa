package content

import android.content.Context

/**
 * The next item of a cast chain-play queue as the chain-play indicator shows it: its asset, whether
 * the user's tier keeps it gated, its subtitle and the text read out for it.
 */
interface PlayableItem {
    fun getAssetId(): String
    fun isGated(): Boolean
    fun getSubtitle(context: Context): String
    fun getContentDescription(context: Context): String
}
