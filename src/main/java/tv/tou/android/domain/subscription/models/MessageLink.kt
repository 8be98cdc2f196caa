/*
 * Serializable keyed link with text, URL and external flag, which MessageParagraph holds in lists.
 */
package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

@Serializable
data class MessageLink(
    val key: String,
    val text: String,
    val url: String,
    val isExternal: Boolean,
)
