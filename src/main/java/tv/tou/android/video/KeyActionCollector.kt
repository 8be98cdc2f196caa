/*
 * Forwards each remote action from a flow to the activity through KeyActionJob's companion
 * dispatch function.
 */
package tv.tou.android.video

import kotlinx.coroutines.flow.FlowCollector
import keyevents.RemoteAction as KeyAction

class KeyActionCollector(
    private val activity: VideoActivityTv
) : FlowCollector<KeyAction> {
    
    override suspend fun emit(value: KeyAction) {
        KeyActionJob.dispatchKeyAction(activity, value)
    }
}
