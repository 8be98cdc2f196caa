/*
 * Serializable call to action: a MessageAction and label, with optional URL and external flag.
 */
package tv.tou.android.domain.subscription.models

import actions.MessageAction
import kotlinx.serialization.Serializable

@Serializable
data class MessageCallToAction(
    val action: MessageAction,
    val text: String,
    val url: String?,
    val isExternal: Boolean?,
)
