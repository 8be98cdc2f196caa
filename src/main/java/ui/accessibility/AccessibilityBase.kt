package ui.accessibility

import accessibility.A11yService
import androidx.annotation.StringRes
import app.logging2.Logger
import app.resources.ResourceProvider
import com.syvetro.fx.core.models.DefaultLogServiceTag
import viewutils.uniqueId

abstract class AccessibilityBase(
    private val a11yService: A11yService,
    private val resourcesService: ResourceProvider,
    private val logger: Logger
) {

    private val serviceTag =
        DefaultLogServiceTag.a("Service", javaClass.simpleName)

    open fun announceScreen() {
        // Screen announcements and state observation are both keyed by this instance's uniqueId().
        a11yService.announceScreen(uniqueId())
    }

    protected fun announceMessageToUser(@StringRes messageResId: Int? = null, message: String = "") {
        // A resource id, when given, takes precedence over the literal message. With neither, an
        // empty string is announced.
        a11yService.announceMessage(messageResId?.let { resourcesService.getString(messageResId) } ?: message)
    }

    open fun observeAccessibilityState() {
        a11yService.observeAccessibilityState(uniqueId()) {
            onAccessibilityStateChanged(it)
        }
    }

    /**
     * Does nothing by default. Subclasses override it to react when accessibility is turned on or
     * off.
     */
    open fun onAccessibilityStateChanged(enabled: Boolean) {}

    protected fun isAccessibilityEnabled() = a11yService.isAccessibilityEnabled()
}
