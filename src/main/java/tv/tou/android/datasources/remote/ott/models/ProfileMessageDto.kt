/*
 * Carries a profile message with text and up to two calls to action, decoded by
 * kotlinx.serialization.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any missing key decodes as null.
 */
@Serializable
data class ProfileMessageDto(
    val title: String? = null,
    val paragraphs: List<ParagraphDto>? = null,
    val section: String? = null,
    val level: String? = null,
    val primaryCallToAction: ProfileCallToActionDto? = null,
    val secondaryCallToAction: ProfileCallToActionDto? = null,
)
