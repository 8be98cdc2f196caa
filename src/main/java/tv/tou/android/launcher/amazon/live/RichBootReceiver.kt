package tv.tou.android.launcher.amazon.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import javax.inject.Inject
import tv.channels.TvContractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is a broadcast receiver that listens for the
 * [TvContract.ACTION_INITIALIZE_PROGRAMS] intent. When it is received,
 * this receiver initializes the TV contract content.
 */
class RichBootReceiver : BaseRichBootReceiver() {
    // region dependencies - properties

    @Inject lateinit var tvContractHelper: TvContractHelper

    // endregion

    // region overrides

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Only ACTION_INITIALIZE_PROGRAMS starts initialization; any other action reaches the base
        // receiver and nothing more.
        if (intent.action == TvContract.ACTION_INITIALIZE_PROGRAMS) {
            // Initializes the TV contract content in the background.
            CoroutineScope(Dispatchers.Default).launch {
                // The scope is not tied to this receiver, so the work may still be running after
                // onReceive returns.
                tvContractHelper.fetchAndInsertChannels(context)
            }
        }
    }
    // endregion
}
