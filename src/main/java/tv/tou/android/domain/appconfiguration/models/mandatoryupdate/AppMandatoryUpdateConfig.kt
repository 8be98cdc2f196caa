/*
 * Holds every mandatory update entry, decoded through kotlinx.serialization.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

@Serializable
data class AppMandatoryUpdateConfig(
    val appMandatoryUpdates: List<AppMandatoryUpdate>,
)
