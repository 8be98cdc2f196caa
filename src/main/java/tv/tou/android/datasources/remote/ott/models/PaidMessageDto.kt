/*
 * Pairs optional message text with an optional action; absent fields stay null.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class PaidMessageDto(
    val action: ActionItemDto? = null,
    val message: String? = null
)
