/*
 * Serializable paragraph: its text plus the MessageLink entries attached to it.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

@Serializable
data class MessageParagraph(
    val text: String,
    val links: List<MessageLink>,
)
