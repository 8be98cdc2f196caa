package util

import android.widget.ProgressBar

/** The watch progress bar of the other version's pages: the viewer's progress in percent, none as 0. */
object ProgressBarHelper {

    @JvmStatic
    fun setWatchProgress(progressBar: ProgressBar, percent: Int?) {
        progressBar.max = 100
        progressBar.progress = (percent ?: 0).coerceIn(0, 100)
    }

    @JvmStatic
    fun setProgress(progressBar: ProgressBar, percent: Int?) = setWatchProgress(progressBar, percent)
}
