/*
 * Connects Android's AccessibilityManager to A11yService: callers register callbacks by id to
 * learn whether any spoken-feedback service is enabled, and can send spoken announcements. The
 * system state listener is added when the first callback arrives and removed when the last leaves.
 * Each state change reaches all callbacks on the main thread one second later.
 */
package app.accessibility2

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import app.accessibility.A11yService
import java.util.concurrent.ConcurrentHashMap

class AccessibilityAnnouncer(applicationContext: Context) : A11yService, AccessibilityManager.AccessibilityStateChangeListener {
    private val accessibilityManager: AccessibilityManager = applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    /**
     * Keyed by uniqueId, so registering an id again replaces its earlier callback.
     */
    private val listeners: MutableMap<String, (Boolean) -> Unit> = ConcurrentHashMap()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private fun notifyListeners() {
        listeners.forEach { (_, listener) ->
            listener(isVoiceAccessibilityEnabled())
        }
    }

    override fun unregister(uniqueId: String) {
        listeners.remove(uniqueId)
        if (listeners.size == 0) {
            accessibilityManager.removeAccessibilityStateChangeListener(this)
        }
    }

    override fun register(uniqueId: String, onVoiceA11yChanged: (Boolean) -> Unit) {
        listeners[uniqueId] = onVoiceA11yChanged
        // A size of 1 after insertion marks the first callback, which is when the manager listener
        // is attached.
        if (listeners.size == 1) {
            accessibilityManager.addAccessibilityStateChangeListener(this)
        }
        // The new callback gets the current state at once instead of waiting for a change.
        onVoiceA11yChanged(isVoiceAccessibilityEnabled())
    }

    override fun announce(message: String) {
        // Announcements are dropped when no spoken-feedback service is enabled.
        if (!isVoiceAccessibilityEnabled()) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(message)
        event.isEnabled = true
        accessibilityManager.sendAccessibilityEvent(event)
    }

    override fun isVoiceAccessibilityEnabled(): Boolean {
        // Voice access means at least one enabled service offers FEEDBACK_SPOKEN; the general
        // enabled flag is not consulted.
        val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        return enabledServices.isNotEmpty()
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // The passed flag is not used; after 1000 ms on the main looper, notifyListeners rechecks
        // spoken services and passes that result on.
        handler.postDelayed({
            notifyListeners()
        }, 1000L)
    }
}
