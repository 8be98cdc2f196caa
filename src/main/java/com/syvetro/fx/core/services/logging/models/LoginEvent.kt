package com.syvetro.fx.core.services.logging.models

import events.AnalyticsAction

/**
 * A change of the signed-in state, sent to analytics.
 */
data class LoginEvent(val isLoggedIn: Boolean = false) : AnalyticsAction {
    override val name = "login"
    override val params = mapOf("logged_in" to isLoggedIn.toString())

    fun withLoggedIn(isLoggedIn: Boolean): LoginEvent = copy(isLoggedIn = isLoggedIn)
}
