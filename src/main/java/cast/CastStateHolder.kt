/*
 * Tracks the Chromecast connection state by mapping integer status codes to CastState. Keyed
 * listeners are notified only when the mapped state differs from the current one. The state starts
 * as UNAVAILABLE. Adding a duplicate key or removing an unknown key logs a warning and changes
 * nothing.
 */
package cast

import app.logging2.Logger
import cast2.CastStateObserver
import com.syvetro.fx.cast.models.CastState
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import java.util.concurrent.ConcurrentHashMap

internal class CastStateHolder(
    private val logger: Logger
) : CastStateObserver {

    private var state: CastState = CastState.UNAVAILABLE

    private val stateListeners = ConcurrentHashMap<String, (CastState) -> Unit>()

    private fun notifyStateListeners() {
        logger.log(
            LogLevel.INFO,
            TAG,
            "Chromecast state is : $castState"
        )
        stateListeners.values.forEach { it(castState) }
    }

    /**
     * Equal values are skipped, so status 4 reported twice logs and notifies only once.
     */
    private fun setState(value: CastState) {
        if (state != value) {
            state = value
            notifyStateListeners()
        }
    }

    override fun addStateListener(
        key: String,
        onStateChanged: (CastState) -> Unit
    ) {
        // An existing key keeps its first callback, and the new one is dropped.
        if (stateListeners.containsKey(key)) {
            logger.log(
                level = LogLevel.WARN,
                tag = TAG,
                message = "Key already registered",
            )
        } else {
            stateListeners[key] = onStateChanged
        }
    }

    override fun removeStateListener(key: String) {
        if (!stateListeners.containsKey(key)) {
            logger.log(
                level = LogLevel.WARN,
                tag = TAG,
                message = "Key not found",
            )
        } else {
            stateListeners.remove(key)
        }
    }

    override val castState: CastState
        get() = state

    /**
     * Status 1 and status 5 both map to UNAVAILABLE, so moving from one to the other notifies no
     * one.
     */
    override fun onCastStateChanged(status: Int) {
        // 2: disconnected, 3: connecting, 4: connected, anything else: unavailable
        setState(
            when (status) {
                2 -> CastState.DISCONNECTED
                3 -> CastState.CONNECTING
                4 -> CastState.CONNECTED
                else -> CastState.UNAVAILABLE
            }
        )
    }

    companion object {
        private val TAG =
            DefaultLogServiceTag.create("Service", CastStateHolder::class.java.simpleName)
    }
}
