/*
 * Base for accessibility helpers. It announces messages through the accessibility service and
 * reports whether voice accessibility is on. Once observeAccessibilityState has registered under
 * this instance's uniqueId(), it forwards state changes to onAccessibilityStateChanged.
 */
package ui.accessibility

import app.accessibility.A11yService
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
        DefaultLogServiceTag.create("Service", javaClass.simpleName)

    open fun announceScreen() {
        // A new screen drops the state listener kept under this instance's uniqueId(); observing registers it again.
        a11yService.unregister(uniqueId())
    }

    /**
     * A resource id takes precedence over message; with neither given, an empty string is
     * announced.
     */
    protected fun announceMessageToUser(@StringRes messageResId: Int? = null, message: String = "") {
        a11yService.announce(messageResId?.let { resourcesService.getString(messageResId) } ?: message)
    }

    open fun observeAccessibilityState() {
        a11yService.register(uniqueId()) {
            onAccessibilityStateChanged(it)
        }
    }

    open fun onAccessibilityStateChanged(enabled: Boolean) {}

    protected fun isAccessibilityEnabled() = a11yService.isVoiceAccessibilityEnabled()
}
