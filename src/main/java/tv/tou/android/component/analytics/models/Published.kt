/*
 * Serializable wrapper for a single date kept as an unparsed String.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class Published(val date: String)
