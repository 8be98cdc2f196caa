/*
 * Gathers the string resource ids of the player's error messages in one object. Callers pick a
 * message through a property rather than the resource name, and each property holds a fixed id
 * from R.
 */
package player.core

import ca.cbc.android.cbctv.R

/** The messages the player shows for its errors. */
object ErrorStrings {
    val genericErrorResId = R.string.player_error_generic
    val fallbackErrorResId = R.string.player_error_fallback
    val noInternetResId = R.string.player_error_no_internet
    val premiumRequiredResId = R.string.player_error_premium_required
    val streamLimitResId = R.string.player_error_stream_limit
    val contentUnavailableResId = R.string.player_error_content_unavailable
    val behindLiveWindowResId = R.string.player_error_behind_live_window
    val drmNotSupportedResId = R.string.player_error_drm_not_supported
    val invalidClaimsResId = R.string.player_error_invalid_claims
    val unavailableInCountryResId = R.string.player_error_unavailable_in_country
}
