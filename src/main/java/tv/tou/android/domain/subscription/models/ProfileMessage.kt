/*
 * Carries a serializable profile message: optional title, ordered paragraphs, section, level and
 * two optional calls to action.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileMessage(
    val title: String?,
    val paragraphs: List<MessageParagraph>,
    val section: MessageSection,
    val level: MessageLevel,

    val primaryCallToAction: MessageCallToAction?,
    val secondaryCallToAction: MessageCallToAction?
)
