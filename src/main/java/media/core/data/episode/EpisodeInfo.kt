package media.core.data.episode

import android.content.Context

/**
 * The next episode of a cast chain-play queue as the com.lannovo indicator shows it: its subtitle
 * (shown and read out), whether the user's tier keeps it restricted, and the key its badge is
 * resolved by.
 */
interface EpisodeInfo {
    fun getSubtitle(context: Context): String
    fun getAccessibleSubtitle(context: Context): String
    fun isRestricted(): Boolean
    fun getBadgeKey(): String
}
