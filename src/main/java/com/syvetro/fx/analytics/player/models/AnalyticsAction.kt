package com.syvetro.fx.analytics.player.models

/**
 * One queued piece of work for a media tracking session.
 */
internal class AnalyticsAction(val actionUnit: (MediaTrackingSession) -> Unit)
