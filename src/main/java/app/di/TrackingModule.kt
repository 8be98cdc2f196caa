/*
 * Assembles analytics tracking. Firebase and Airship logging are combined behind one action
 * tracker, with payloads converted to a Bundle by a lambda. CompositeAnalyticsService receives one
 * action tracker, one lifecycle tracker and one page tracker. The lifecycle tracker supplied here
 * is an anonymous implementation whose callbacks are all empty. Other trackers are concrete
 * classes passed through to their interfaces.
 */
package app.di

import analytics.action.ActionEventReporter
import analytics.events.AnalyticsLogger
import analytics.tracking.CompositeAnalyticsService
import analytics4.OmnitureActionTracker
import analytics5.ActionListener
import analytics5.ActivityLifecycleTracker
import analytics5.ContentTracker
import android.app.Activity
import android.os.Bundle
import app.push.airship.AirshipManager
import app.bundle2.toBundle
import app.analytics2.ContentMetaSource
import app.listeners.PlayerActionListener
import com.syvetro.fx.analytics.models.ContentMeta
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tracking.ActionTrackerFacade
import tracking.FirebaseUrbanAirshipTracker
import pagetracking.PageTrackerService
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TrackingModule {

    @Provides
    @Singleton
    fun provideActionTrackerFacade(
        firebaseService: AnalyticsLogger,
        urbanAirshipService: AirshipManager
    ): ActionTrackerFacade {
        // The lambda turns each event payload into a Bundle through the toBundle extension before
        // it reaches the two services.
        return FirebaseUrbanAirshipTracker(firebaseService, urbanAirshipService) { it.toBundle() }
    }

    @Provides
    @Singleton
    fun provideTracker(tracker: OmnitureActionTracker): ActionListener {
        return tracker
    }

    @Provides
    @Singleton
    fun provideTrackerGroup(
        actionTracker: ActionListener, lifeCycleTracker: ActivityLifecycleTracker,
        inMemoryPageTracker: ContentTracker<ContentMeta>
    ): ContentMetaSource {
        // Each list has one element. Adding a tracker means adding another binding and putting it
        // in the matching list.
        return CompositeAnalyticsService(
            actionTrackers = listOf(actionTracker),
            lifeCycleTrackers = listOf(lifeCycleTracker),
            pageViewTrackers = listOf(inMemoryPageTracker)
        )
    }

    @Provides
    @Singleton
    fun provideLifecycleTracker(): ActivityLifecycleTracker {
        // Every callback has an empty body, so lifecycle events reaching the composite produce no
        // tracking.
        return object : ActivityLifecycleTracker {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        }
    }

    @Provides
    @Singleton
    fun provideInMemoryPageTracker(service: PageTrackerService): ContentTracker<ContentMeta> {
        return service
    }

    @Provides
    @Singleton
    fun provideAdService(impl: ActionEventReporter): PlayerActionListener {
        return impl
    }
}
