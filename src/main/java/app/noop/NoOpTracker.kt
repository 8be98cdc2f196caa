package app.noop

/**
 * dispatch has no effect, so this can be used wherever a Tracker is required without side effects.
 */
class NoOpTracker : Tracker {
    override fun dispatch() {
        return Unit
    }
}
