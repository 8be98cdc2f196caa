package actions

import events.AnalyticsAction

/**
 * Actions on the push channel; REGISTER also asks Airship to register the channel. The event
 * name is the constant's name.
 */
enum class AirshipAction : AnalyticsAction {
    REGISTER,
}
