/*
 * Pairs each display mode with its wire string and turns a raw string into AppDisplayMode.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode

enum class DisplayMode2(val value: String) {
    FULLSCREEN("Fullscreen"),
    MODAL("Modal");

    companion object {
        fun getFromString(displayMode: String): AppDisplayMode {
            // Matching is exact and case-sensitive, so "Fullscreen" gives FULLSCREEN, while
            // "fullscreen", "Modal" or any other string gives MODAL.
            return when (displayMode) {
                FULLSCREEN.value -> AppDisplayMode.FULLSCREEN
                MODAL.value -> AppDisplayMode.MODAL
                else -> AppDisplayMode.MODAL
            }
        }
    }
}
