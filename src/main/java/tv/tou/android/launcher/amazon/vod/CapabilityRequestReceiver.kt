package tv.tou.android.launcher.amazon.vod

import android.content.Context
import android.content.Intent
import gx.BaseCapabilityRequestReceiver
import amazon.AmazonCapabilitySender
import javax.inject.Inject

/**
 * A BroadcastReceiver that sends this app's capabilities whenever it
 * receives a broadcast.
 */
class CapabilityRequestReceiver : BaseCapabilityRequestReceiver() {

    @Inject
    lateinit var capabilitySender: AmazonCapabilitySender

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Capabilities are sent for every broadcast, whatever its action, after the base receiver
        // has run.
        capabilitySender.send(context)
    }
}
