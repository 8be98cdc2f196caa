package platformservices

import activity.TopActivityService
import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The [TopActivityService] that ApiServicesModule.provideClock builds: it keeps the last created or
 * resumed activity, weakly, so a finished activity is not held.
 */
class ClockService : TopActivityService {

    private var topActivity: WeakReference<Activity>? = null

    override fun getTopActivity(): Activity? = topActivity?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity?.get() === activity) {
            topActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
