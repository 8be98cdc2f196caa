/*
 * Collects remote actions from the activity's key event dispatcher view model, and
 * KeyActionCollector routes each one back through the companion to the activity's
 * handleRemoteAction.
 */
package tv.tou.android.video

import keyevents.RemoteAction as KeyAction

class KeyActionJob(private val activity: VideoActivityTv) {
    
    companion object {
        fun dispatchKeyAction(activity: VideoActivityTv, action: KeyAction) {
            performKeyAction(activity, action)
        }
        
        private fun performKeyAction(activity: VideoActivityTv, action: KeyAction) {
            activity.handleRemoteAction(action)
        }
    }
    
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        activity.keyEventDispatcherViewModel.remoteActions
            .collect(KeyActionCollector(activity))
    }
}
