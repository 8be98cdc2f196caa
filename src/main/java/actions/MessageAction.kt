package actions

import kotlinx.serialization.Serializable

/** What a profile message's call to action does, as the profile service names it. */
@Serializable
@JvmInline
value class MessageAction(val value: String)
