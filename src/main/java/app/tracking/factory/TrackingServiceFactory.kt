/*
 * Returns an EpSyncScheduler when the context reports Fire TV and a NoOpTracker otherwise, both
 * typed as SyncScheduler.
 */
package app.tracking.factory

import android.content.Context
import app.device.PlatformDetector.isFireTv
import app.noop.NoOpTracker
import app.noop.SyncScheduler
import tv.channels.EpSyncScheduler

class TrackingServiceFactory {

    fun createTrackingService(appContext: Context): SyncScheduler {
        return if (appContext.isFireTv()) {
            EpSyncScheduler(appContext)
        } else {
            NoOpTracker()
        }
    }
}
