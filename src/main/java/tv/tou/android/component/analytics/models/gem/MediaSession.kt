/*
 * Serializable pairing of a string list under session with an id.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.Serializable

@Serializable
data class MediaSession(
    val session: List<String>,
    val id: String
)
