package events

/**
 * The player actions that ActionEventReporter sends.
 */
object StartAction : AnalyticsAction {
    override val name = "player_start"
}

object StopAction : AnalyticsAction {
    override val name = "player_stop"
}

object ResetAction : AnalyticsAction {
    override val name = "player_reset"
}

/**
 * The result of making the player active, "success" or "fail".
 */
data class SetActiveAction(val status: String) : AnalyticsAction {
    override val name = "player_set_active"
    override val params = mapOf("status" to status)
}
