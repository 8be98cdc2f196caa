/*
 * Builds and shows the video performance dialog, whose positive button runs the caller's callback.
 */
package app.messagedialog

import android.view.View
import androidx.fragment.app.FragmentManager
import theme.ButtonLabels
import tv.tou.android.video.VideoResources

object VideoPerformanceDialogs {

    fun showVideoPerformanceDialog(
        fragmentManager: FragmentManager,
        onPositiveClick: () -> Unit
    ) {
        // The negative button gets no listener, and the positive lambda ignores the clicked view.
        CloseDialogFragment()
            .setTitle(VideoResources.videoPerformanceTitle)
            .setMessage(VideoResources.videoPerformanceMessage)
            .setPositiveButton(
                ButtonLabels.positiveText
            ) { view: View? -> onPositiveClick.invoke() }
            .setNegativeButton(ButtonLabels.negativeText)
            .show(fragmentManager, "dialogTagVideoPerformance")
    }
}
