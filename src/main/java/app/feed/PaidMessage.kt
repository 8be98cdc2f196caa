package app.feed

/** The message shown on paid content, with the action that leads to a subscription. */
data class PaidMessage(val action: ActionItem?, val message: String)
