package app.noop

/**
 * scheduleSync has no effect, so this can be used wherever a SyncScheduler is required without side effects.
 */
class NoOpTracker : SyncScheduler {
    override fun scheduleSync() {
        return Unit
    }
}
