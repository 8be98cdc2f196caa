/*
 * On boot completion, lets the base receiver handle the broadcast first, then fetches channels and
 * inserts them into the TV contract on a coroutine using the Default dispatcher.
 */
package tv.tou.android.launcher.amazon.live

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import tv.channels.TvContractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitializationReceiver : BaseInitializationReceiver() {

    // region dependencies - properties

    @Inject
    lateinit var tvContractHelper: TvContractHelper

    // endregion

    // region overrides
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action gets only the base handling.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Initializes the TV contract content in the background.
            CoroutineScope(Dispatchers.Default).launch {
                // The new scope is neither kept nor cancelled here, so the fetch can run on after
                // onReceive returns.
                tvContractHelper.fetchAndInsertChannels(context)
            }
        }
    }

    // endregion
}
