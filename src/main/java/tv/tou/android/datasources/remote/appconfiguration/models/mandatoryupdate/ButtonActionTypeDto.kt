/*
 * Maps a configuration button's raw action string to the app's ActionType, and each constant keeps
 * the matching wire text.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import appupdate.ActionType

import kotlinx.serialization.Serializable

@Serializable
enum class ButtonActionTypeDto(val value: String) {
    UPDATE("Update"),
    DISMISS("Dismiss"),
    OPEN_URL("OpenUrl");

    companion object {
        // Unknown values fall back to DISMISS
        fun getString(value: String): ActionType {
            // The comparison is exact and case-sensitive, so "update" or "openurl" also resolve to
            // DISMISS.
            return if (value == UPDATE.value) ActionType.UPDATE else if (value == DISMISS.value) ActionType.DISMISS else if (value == OPEN_URL.value) ActionType.OPEN_URL else ActionType.DISMISS
        }
    }
}
