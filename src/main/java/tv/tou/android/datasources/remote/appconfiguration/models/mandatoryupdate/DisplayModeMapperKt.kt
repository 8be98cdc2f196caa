/*
 * Maps each DisplayMode constant one-to-one onto AppDisplayMode, with no default branch.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode

internal fun DisplayMode.toAppDisplayMode(): AppDisplayMode {
    return when (this) {
        DisplayMode.FULLSCREEN -> AppDisplayMode.FULLSCREEN
        DisplayMode.MODAL -> AppDisplayMode.MODAL
    }
}
