/*
 * Collects the options skin view model's play-and-show-controls events into a
 * ControlsUpdateCollector.
 */
package tv.tou.android.video

class ControlsUpdateJob(private val activity: VideoActivityTv) {
    
    suspend operator fun invoke() {
        activity.optionsSkinViewModel.playAndShowControlsEvents()
            .collect(ControlsUpdateCollector(activity))
    }
}
