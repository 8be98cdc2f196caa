/*
 * Turns a profile-message response into a ProfileMessage with paragraphs, a section, a level and
 * up to two calls to action. A bad paragraph is dropped on its own, but a bad call to action fails
 * the whole message: mapCallToAction has no runCatching, so its exception reaches the one in map.
 */
package app.mapper

import app.logging2.Logger
import actions.MessageAction
import mapping.BaseMapper
import tv.tou.android.domain.subscription.models.MessageCallToAction
import tv.tou.android.domain.subscription.models.MessageLevel
import tv.tou.android.domain.subscription.models.MessageLink
import tv.tou.android.domain.subscription.models.MessageParagraph
import tv.tou.android.domain.subscription.models.MessageSection
import tv.tou.android.domain.subscription.models.ProfileMessage
import tv.tou.android.datasources.remote.ott.models.ParagraphDto
import tv.tou.android.datasources.remote.ott.models.ProfileCallToActionDto
import tv.tou.android.datasources.remote.ott.models.ProfileMessageDto

class ProfileMessageMapper(loggerService: Logger) :
    BaseMapper<ProfileMessageDto, ProfileMessage>(loggerService) {

    /**
     * section and level keep the service's names; null ones fall back to General and None.
     */
    override fun map(model: ProfileMessageDto): ProfileMessage? {
        // Any exception thrown here, including one from either call to action, turns the whole
        // message into null.
        return runCatching {
            // A null paragraph list becomes empty, and paragraphs that map to null are skipped, so
            // three paragraphs with one missing its text keep two.
            ProfileMessage(
                title = model.title,
                paragraphs = model.paragraphs?.mapNotNull { it.mapParagraph() }
                    ?: emptyList(),
                section = MessageSection(model.section ?: "General"),
                level = MessageLevel(model.level ?: "None"),
                primaryCallToAction = model.primaryCallToAction?.mapCallToAction(),
                secondaryCallToAction = model.secondaryCallToAction?.mapCallToAction()
            )
        }.getOrNull()
    }

    /**
     * Text is required and a null link list gives no links, but one link missing any of its four
     * fields discards the whole paragraph, not only that link.
     */
    private fun ParagraphDto.mapParagraph(): MessageParagraph? {
        return runCatching {
            MessageParagraph(
                text = text.requireValue("text"),
                links = links?.map {
                    MessageLink(
                        text = it.text.requireValue("text"),
                        url = it.url.requireValue("url"),
                        isExternal = it.isExternal.requireValue("isExternal"),
                        key = it.key.requireValue("key")
                    )
                } ?: emptyList()
            )
        }.getOrNull()
    }

    /**
     * The action and text are required.
     * url and isExternal may be null.
     */
    private fun ProfileCallToActionDto.mapCallToAction(): MessageCallToAction {
        return MessageCallToAction(
            action = MessageAction(action.requireValue("action")),
            text = text.requireValue("text"),
            url = url,
            isExternal = isExternal
        )
    }
}
