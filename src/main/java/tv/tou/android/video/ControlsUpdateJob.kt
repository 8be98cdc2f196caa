package tv.tou.android.video

class ControlsUpdateJob(private val activity: VideoActivityTv) {
    
    /**
     * Suspends until the event flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        activity.getOptionsSkinViewModel().playAndShowControlsEvents()
            .collect(ControlsUpdateCollector(activity))
    }
}
