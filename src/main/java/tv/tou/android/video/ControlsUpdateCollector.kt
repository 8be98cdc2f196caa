/*
 * Turns each Unit emission into a call that makes the activity's controls fragment play and show
 * controls.
 */
package tv.tou.android.video

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for controls update events
 */
class ControlsUpdateCollector(
    private val activity: VideoActivityTv
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.videoControlsFragment.playAndShowControls()
    }
}
