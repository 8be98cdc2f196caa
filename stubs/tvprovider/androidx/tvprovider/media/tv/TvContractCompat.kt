// Stand-in for androidx.tvprovider's TvContractCompat (tvprovider is not served): the channel
// table's and a channel row's address and the column names that the Channel stand-in writes, as the platform's
// android.media.tv.TvContract names them.
package androidx.tvprovider.media.tv

import android.media.tv.TvContract
import android.net.Uri

object TvContractCompat {
    /** The address of one channel row. */
    @JvmStatic
    fun buildChannelUri(channelId: Long): Uri = TvContract.buildChannelUri(channelId)

    object Channels {
        @JvmField
        val CONTENT_URI: Uri = TvContract.Channels.CONTENT_URI
        const val COLUMN_TYPE = TvContract.Channels.COLUMN_TYPE
        const val COLUMN_ORIGINAL_NETWORK_ID = TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID
        const val COLUMN_INPUT_ID = TvContract.Channels.COLUMN_INPUT_ID
        const val COLUMN_DISPLAY_NAME = TvContract.Channels.COLUMN_DISPLAY_NAME
        const val COLUMN_INTERNAL_PROVIDER_DATA = TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA
        const val COLUMN_APP_LINK_INTENT_URI = TvContract.Channels.COLUMN_APP_LINK_INTENT_URI
    }
}
