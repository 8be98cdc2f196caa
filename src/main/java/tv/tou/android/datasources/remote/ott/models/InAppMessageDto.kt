package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Represents an In-App message that may be user tier specific.
 */
@Serializable
data class InAppMessageDto(
    val id: Int? = null,
    val title: String? = null,
    val text: String? = null,
    val imageUrl: String? = null,
    val isInformative: Boolean = true,
    val displayMode: String? = null,
    val callToActions: CallToActionDto? = null,
    val applicableTiers: List<String> = listOf(),
)
