/*
 * Builds MailingListsSettings from a DTO only when id, title and description are all present.
 * isSelected defaults to false, and behaviour is handled as noted below. Missing fields are
 * reported through Validation.logIfNull, tagged with this class's simple name.
 */
package app.mapper

import app.logging2.Logger
import mapping.DtoMapper
import app.validation.Validation
import tv.tou.android.datasources.remote.ott.models.MailingListsSettingsDto
import tv.tou.android.domain.mailinglist.models.MailingListsSettings

class MailingListsSettingsMapper(private val loggerService: Logger) :
    DtoMapper<MailingListsSettingsDto, MailingListsSettings> {

    companion object {
        private val TAG = MailingListsSettingsMapper::class.java.simpleName
    }

    override fun map(model: MailingListsSettingsDto): MailingListsSettings? {
        // The fields are checked in order, and the first missing one is logged and returns null.
        // So a DTO lacking both id and title logs only id.
        val id = model.id
        Validation.logIfNull(loggerService, TAG, id, "id")
        if (id == null) return null

        val title = model.title
        Validation.logIfNull(loggerService, TAG, title, "title")
        if (title == null) return null

        val description = model.description
        Validation.logIfNull(loggerService, TAG, description, "description")
        if (description == null) return null

        // behaviour is uppercased before matching enum names, so matching ignores case; missing or
        // unknown defaults to MANUAL.
        return MailingListsSettings(
            id,
            title,
            description,
            model.isSelected ?: false,
            model.behaviour?.uppercase()?.let { b -> MailingListsSettings.Behavior.values().firstOrNull { it.name == b } }
                ?: MailingListsSettings.Behavior.MANUAL
        )
    }
}
