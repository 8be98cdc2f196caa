/*
 * Declares a lifecycle event observer type kept apart for analytics tracking.
 */
package app.analytics3

import androidx.lifecycle.LifecycleEventObserver

interface AnalyticsLifecycleObserver : LifecycleEventObserver
