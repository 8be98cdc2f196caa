package inappmessage

import app.feed.CallToAction
import displaymode.AppDisplayMode

/**
 * An in-app message as the dialogs show it, from the service's InAppMessageDto: the text is its
 * body, and a display mode the app doesn't know is null.
 */
data class InAppMessage(
    val id: Int?,
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val displayMode: AppDisplayMode?,
    val callToAction: CallToAction?,
)
