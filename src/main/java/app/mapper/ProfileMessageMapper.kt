package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import profilemessage.ProfileCallToAction
import profilemessage.ProfileCallToActionType
import profilemessage.ProfileLink
import profilemessage.ProfileMessage
import profilemessage.ProfileMessageLevel
import profilemessage.ProfileParagraph
import profilemessage.ProfileSection
import tv.tou.android.datasources.remote.ott.models.ParagraphDto
import tv.tou.android.datasources.remote.ott.models.ProfileCallToActionDto
import tv.tou.android.datasources.remote.ott.models.ProfileMessageDto

class ProfileMessageMapper(loggerService: Logger) :
    BaseMapper<ProfileMessageDto, ProfileMessage>(loggerService) {

    /**
     * section and level match enum names ignoring case, so "general" matches General. Null or
     * unknown values fall back to General and None.
     */
    override fun map(model: ProfileMessageDto): ProfileMessage? {
        return runCatching {
            ProfileMessage(
                title = model.title,
                paragraphs = model.paragraphs?.mapNotNull { it.mapParagraph() }
                    ?: emptyList(),
                section = ProfileSection.values()
                    .find { it.name.equals(model.section, ignoreCase = true) }
                    ?: ProfileSection.General,
                level = ProfileMessageLevel.values()
                    .find { it.name.equals(model.level, ignoreCase = true) }
                    ?: ProfileMessageLevel.None,
                primaryCallToAction = model.primaryCallToAction?.mapCallToAction(),
                secondaryCallToAction = model.secondaryCallToAction?.mapCallToAction()
            )
        }.getOrNull()
    }

    /**
     * One link with a missing text, url, isExternal or key makes the whole paragraph null, so it
     * is dropped.
     */
    private fun ParagraphDto.mapParagraph(): ProfileParagraph? {
        return runCatching {
            ProfileParagraph(
                text = text.requireValue("text"),
                links = links?.map {
                    ProfileLink(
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
     * The action must match a ProfileCallToActionType name, ignoring case, and text is required.
     * url and isExternal may be null.
     */
    private fun ProfileCallToActionDto.mapCallToAction(): ProfileCallToAction {
        return ProfileCallToAction(
            action = ProfileCallToActionType.values()
                .find { it.name.equals(action, ignoreCase = true) }
                .requireValue("action"),
            text = text.requireValue("text"),
            url = url,
            isExternal = isExternal
        )
    }
}
