package tv.tou.android.video

import tv.tou.android.video.glue.KeyAction

class KeyActionJob(private val activity: VideoActivityTv) {
    
    companion object {
        /**
         * Companion-level so collectors can dispatch without holding a KeyActionJob instance.
         */
        fun dispatchKeyAction(activity: VideoActivityTv, action: KeyAction) {
            performKeyAction(activity, action)
        }
        
        private fun performKeyAction(activity: VideoActivityTv, action: KeyAction) {
            activity.handleKeyEvent(action)
        }
    }
    
    /**
     * Suspends while collecting; actions reach handleKeyEvent one at a time, in emission order.
     */
    suspend operator fun invoke() {
        activity.getKeyEventDispatcherViewModel().keyActionFlow()
            .collect(KeyActionCollector(activity))
    }
}
