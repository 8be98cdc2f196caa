package activity

import android.app.Application
import com.syvetro.fx.core.models.AppState

/**
 * Tells whether the app is in the foreground and notifies observers when that changes. App
 * registers it for the activity callbacks.
 */
interface AppStateService : Application.ActivityLifecycleCallbacks {
    /**
     * A repeated uniqueId replaces the earlier observer.
     */
    fun observe(uniqueId: String, observer: (AppState) -> Unit)

    fun isAppRunningInForeground(): Boolean
}
