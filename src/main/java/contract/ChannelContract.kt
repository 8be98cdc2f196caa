package contract

import android.net.Uri

/**
 * The channel provider HomeSyncWorker probes for: the Amazon launcher's (named by its package, as
 * the capability broadcasts name it), present only on Fire TV.
 */
object ChannelContract {

    object Channels {
        @JvmField
        val AMAZON_CHANNEL_URI: Uri = Uri.parse("content://com.amazon.tv.launcher/channels")
    }
}
