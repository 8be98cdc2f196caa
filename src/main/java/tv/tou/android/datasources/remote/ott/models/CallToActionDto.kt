/*
 * Serializable pair of optional primary and secondary actions, each null when absent from input.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class CallToActionDto(
    val primary: ActionItemDto? = null,
    val secondary: ActionItemDto? = null
)
