/*
 * Schedules a channel sync after the device boots, but only when the config store reports Fire TV;
 * every other broadcast or platform is ignored.
 */
package com.brivevex.cbcapplication.firetv.liveintegration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lannovo.ui.component.ComponentContainer
import tv.channels.EpSyncScheduler

class ChannelSyncReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            val isFireTv =
                ComponentContainer.component().provideConfigStore().isOnFireTv
            if (isFireTv) {
                EpSyncScheduler(context).scheduleSync()
            }
        }
    }
}
