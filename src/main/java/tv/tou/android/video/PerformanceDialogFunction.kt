package tv.tou.android.video

/**
 * Function class for performance dialog display
 */
class PerformanceDialogFunction(private val receiver: VideoActivityTv) : () -> Unit {
    /**
     * Usable as a plain no-argument callback; each call asks the activity for the dialog.
     */
    override fun invoke() {
        receiver.handleDisplayVideoPerformanceDialog()
    }
}
