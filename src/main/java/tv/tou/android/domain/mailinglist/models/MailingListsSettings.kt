/*
 * Serializable description of one mailing list: its text, whether it is selected, and how
 * subscribing behaves.
 */
package tv.tou.android.domain.mailinglist.models

import kotlinx.serialization.Serializable

@Serializable
data class MailingListsSettings(
    val id: String,
    val title: String,
    val description: String,
    val isSelected: Boolean,
    val behaviour: Behavior
) {
    /**
     * Serialized by constant name, so the "behaviour" field holds AUTO_SUBSCRIBE or MANUAL
     * verbatim.
     */
    enum class Behavior {
        AUTO_SUBSCRIBE,
        MANUAL
    }
}
