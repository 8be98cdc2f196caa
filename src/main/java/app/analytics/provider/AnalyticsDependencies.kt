/*
 * Exposes an action listener, a navigation listener and a media event layer through three getters.
 */
package app.analytics.provider

import analytics5.ActionListener
import analytics5.NavigationListener
import mediaevents.MediaEventLayer

interface AnalyticsDependencies {
    fun getAnalyticsTracker(): ActionListener

    fun getEventHub(): NavigationListener

    fun getLocalStore(): MediaEventLayer
}
