/*
 * Fetches the service's in-app messages and turns each DTO into the app's InAppMessage, mapping
 * its buttons through ActionItemDtoMapper.
 */
package repository

import app.feed.CallToAction
import app.mapper.ActionItemDtoMapper
import displaymode.AppDisplayMode
import inappmessage.InAppMessage
import inappmessaging.InAppMessageSource
import result.Result
import tv.tou.android.datasources.remote.ott.models.InAppMessageDto

/** The in-app messages of the service ([InAppMessageSource]) as the app's [InAppMessage]s. */
class InAppMessageRepository(
    private val inAppMessageSource: InAppMessageSource,
    private val actionItemMapper: ActionItemDtoMapper,
) {
    /**
     * A failure comes back as the same ErrorReport object, and no message is mapped.
     */
    suspend fun fetchInAppMessages(): Result<List<InAppMessage>> =
        when (val messages = inAppMessageSource.fetchInAppMessages()) {
            is Result.Success -> Result.Success(messages.data.map { it.toInAppMessage() })
            is Result.ErrorReport -> messages
        }

    /**
     * displayMode is the AppDisplayMode entry whose name equals the DTO's string ignoring case; no
     * match, or a null string, gives null.
     */
    private fun InAppMessageDto.toInAppMessage() = InAppMessage(
        id = id,
        title = title,
        body = text,
        imageUrl = imageUrl,
        displayMode = AppDisplayMode.entries.firstOrNull { it.name.equals(displayMode, ignoreCase = true) },
        callToAction = callToActions?.let {
            // Each button is mapped only when present, and a null callToActions block gives no
            // CallToAction.
            CallToAction(it.primary?.let(actionItemMapper::map), it.secondary?.let(actionItemMapper::map))
        },
    )
}
