package tv.tou.android.interactors.environment.models

import tv.tou.android.domain.mailinglist.models.MailingListsSettings

/**
 * One mailing list as the newsletter screens show it: the configuration's texts and behaviour for the list, and
 * whether the viewer is subscribed to it.
 */
data class MailingListConfiguration(
    val type: MailingListType,
    val id: String,
    val title: String,
    val description: String,
    val isSelected: Boolean,
    val behaviour: MailingListsSettings.Behavior
)
