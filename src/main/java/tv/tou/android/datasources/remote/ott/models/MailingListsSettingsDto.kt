package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * A mailing list the settings offer; the mapper drops an entry without id, title or description.
 */
@Serializable
data class MailingListsSettingsDto(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val isSelected: Boolean? = null,
    val behaviour: String? = null,
)
