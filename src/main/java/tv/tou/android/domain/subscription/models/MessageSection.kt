package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

/** Where a profile message is shown, as the profile service names it. */
@Serializable
@JvmInline
value class MessageSection(val value: String)
