package models

import ids.ResourceIds
import theme.ColorIds
import tv.tou.android.domain.subscription.models.MessageLevel
import tv.tou.android.domain.subscription.models.ProfileMessage

/** The profile's messages for the account page, at most one a section (the first the service sends). */
data class AccountMessages(
    val general: ProfileMessage?,
    val subscription: ProfileMessage?,
    val payment: ProfileMessage?,
)

/** Groups the profile's messages by the section the service names (General, Subscription, Payment). */
fun toAccountMessages(messages: List<ProfileMessage>?): AccountMessages {
    fun first(section: String) = messages?.firstOrNull { it.section.value.equals(section, ignoreCase = true) }
    return AccountMessages(first("General"), first("Subscription"), first("Payment"))
}

/** The level None is a plain message; any other level is shown as an alert. */
private fun MessageLevel.isAlert() = !value.equals("None", ignoreCase = true)

fun iconFor(level: MessageLevel): Int = ResourceIds.defaultIconId

fun titleColorFor(level: MessageLevel): Int = if (level.isAlert()) ColorIds.alertColor else ColorIds.defaultTitleColor

fun buttonBackgroundColorFor(level: MessageLevel): Int = if (level.isAlert()) ColorIds.alertColor else ColorIds.defaultBarColor
