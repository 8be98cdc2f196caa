/*
 * Ties app initialization to activity creation. Each created activity that is a LifecycleOwner
 * starts the initializer, and the cast controller connects on every creation. The other callbacks
 * do nothing.
 */
package initialization

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cast2.CastController
import kotlinx.coroutines.launch

class AppInitializerActivityLifeCycleTracker(
    private val appInitializer: initialization.AppInitializer,
    private val castService: CastController,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is LifecycleOwner) {
            // Launch the coroutine on the UI thread
            activity.lifecycleScope.launch {
                // lifecycleScope cancels this if the activity is destroyed, leaving initialized
                // false so a later activity retries.
                appInitializer.initializeNewRunIfNotInitialized()
            }
        }
        // Runs for every created activity, LifecycleOwner or not.
        castService.connect()
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
