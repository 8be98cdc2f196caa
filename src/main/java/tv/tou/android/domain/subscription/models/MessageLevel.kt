package tv.tou.android.domain.subscription.models

import kotlinx.serialization.Serializable

/** How a profile message is shown (its importance), as the profile service names it. */
@Serializable
@JvmInline
value class MessageLevel(val value: String)
