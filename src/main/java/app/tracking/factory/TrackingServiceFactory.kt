package app.tracking.factory

import android.content.Context
import app.device.PlatformDetector
import app.noop.NoOpTracker
import app.noop.TrackingService
import tv.channels.EpSyncScheduler

class TrackingServiceFactory {

    fun createTrackingService(appContext: Context): TrackingService {
        // Devices that are not Fire TV get a tracker that does nothing, so callers never need a
        // null check.
        return if (PlatformDetector.isFireTv(appContext)) {
            EpSyncScheduler(appContext)
        } else {
            NoOpTracker()
        }
    }
}
