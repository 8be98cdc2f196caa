/*
 * Tells registered observers when the app moves between foreground and background, based on
 * activity lifecycle callbacks. Only the started and stopped callbacks change the counter, and
 * only its crossings between zero and one reach observers.
 */
package platformservices

import activity.AppStateService
import android.app.Activity
import android.os.Bundle
import com.syvetro.fx.core.models.AppState
import java.util.concurrent.ConcurrentHashMap

/**
 * The [AppStateService] that ConnectivityModule.provideNetworkStatus binds: it counts started
 * activities, so the app is in the foreground while at least one is started.
 */
class NetworkStatusImpl : AppStateService {

    /**
     * Keyed by the caller's id, so observing again with the same id replaces the earlier observer
     * instead of adding a second one.
     */
    private val observers = ConcurrentHashMap<String, (AppState) -> Unit>()
    private var startedActivities = 0

    override fun observe(uniqueId: String, observer: (AppState) -> Unit) {
        observers[uniqueId] = observer
    }

    override fun isAppRunningInForeground(): Boolean = startedActivities > 0

    /**
     * Only the step from 0 to 1 sends FOREGROUND; a second activity starting (1 to 2) sends
     * nothing.
     */
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) notify(AppState.FOREGROUND)
    }

    /**
     * Dropping from 1 to 0 sends BACKGROUND once, when the last started activity stops.
     */
    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) notify(AppState.BACKGROUND)
    }

    private fun notify(appState: AppState) {
        observers.values.forEach { it(appState) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
