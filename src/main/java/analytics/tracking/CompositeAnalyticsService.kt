/*
 * Forwards every analytics callback it receives to each tracker in the matching list, in list
 * order. Page lookups and page views go to pageViewTrackers, activity lifecycle events go to
 * lifeCycleTrackers, and actions go to actionTrackers. An empty list makes the matching calls do
 * nothing. No state is kept between calls. Because forEach stops at the first exception, a tracker
 * that throws keeps the trackers after it from seeing that call.
 */
package analytics.tracking

import analytics5.ActionListener
import analytics5.ActivityLifecycleTracker
import analytics5.ContentTracker
import android.app.Activity
import android.os.Bundle
import app.analytics2.ContentMetaSource
import com.syvetro.fx.analytics.models.ActionMeta
import com.syvetro.fx.analytics.models.ContentMeta

class CompositeAnalyticsService(
    private val actionTrackers: List<ActionListener>,
    private val lifeCycleTrackers: List<ActivityLifecycleTracker>,
    private val pageViewTrackers: List<ContentTracker<ContentMeta>>
) : ContentMetaSource {

    /**
     * Every page-view tracker registers the same onTreeChanged callback under the same uniqueId.
     * With several trackers, that callback can therefore be invoked by each of them.
     */
    override fun fetchContentList(uniqueId: String, onTreeChanged: (List<ContentMeta>) -> Unit) {
        pageViewTrackers.forEach {
            it.fetchContentList(uniqueId, onTreeChanged)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifeCycleTrackers.forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifeCycleTrackers.forEach {
            it.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        lifeCycleTrackers.forEach {
            it.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        lifeCycleTrackers.forEach {
            it.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        lifeCycleTrackers.forEach {
            it.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        lifeCycleTrackers.forEach {
            it.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        lifeCycleTrackers.forEach {
            it.onActivityStopped(activity)
        }
    }

    override fun onAction(actionInfo: ActionMeta) {
        actionTrackers.forEach {
            it.onAction(actionInfo)
        }
    }

    /**
     * Each page-view tracker receives the same pageInfo instance.
     */
    override fun trackPage(pageInfo: ContentMeta) {
        pageViewTrackers.forEach {
            it.trackPage(pageInfo)
        }
    }
}
