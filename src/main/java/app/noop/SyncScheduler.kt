package app.noop

/**
 * Schedules the periodic sync of the TV launcher's channels (tv.channels.EpSyncScheduler on Fire TV);
 * initialization.AppInitializer asks for it once per run.
 */
interface SyncScheduler {
    fun scheduleSync()
}
