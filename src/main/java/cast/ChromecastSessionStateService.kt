/*
 * Turns cast session lifecycle callbacks into a single SessionState value and pushes each change
 * to listeners registered under string keys. The start, ending, ended, suspended and start-failed
 * callbacks map to their matching states, while the three resume callbacks leave the state as it
 * is. Listeners hear only about real changes, because updateState drops a value equal to the
 * current one. The state itself is a plain var read by getState, and only the listener registry is
 * a concurrent map.
 */
package cast

import cast2.CastSessionObserver
import com.google.android.gms.cast.framework.CastSession
import com.syvetro.fx.cast.models.SessionState
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import app.logging2.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * A service that implements [CastSessionObserver] and watches over cast session state.
 */
class ChromecastSessionStateService(private val logger: Logger) : CastSessionObserver {

    /**
     * Stays UNKNOWN until the first callback that maps to a state arrives.
     */
    private var state = SessionState.UNKNOWN

    /**
     * Listeners are keyed by a string chosen by the caller, so the same key is needed to remove
     * one later.
     */
    private val stateListeners: ConcurrentHashMap<String, (SessionState) -> Unit> = ConcurrentHashMap()

    /**
     * Sends every listeners the current [state] value.
     */
    private fun notifyListeners() {
        logger.log(LogLevel.INFO, logTag, "Chromecast state is : $state")
        // Every listener gets the same value, called in the map's iteration order rather than in
        // registration order.
        stateListeners.values.forEach { listener -> listener(state) }
    }

    /**
     * Updates the inner [state] representation and notify [stateListeners].
     */
    private fun updateState(value: SessionState) {
        // Two onSessionStarting calls in a row notify listeners only once.
        if (state != value) {
            state = value
            notifyListeners()
        }
    }

    /**
     * @inheritdoc
     */
    override fun addSessionListener(key: String, onStateChanged: (SessionState) -> Unit) {
        // The first registration wins: adding an existing key again logs a warning and keeps the
        // old callback.
        if (stateListeners.containsKey(key)) {
            logger.log(LogLevel.WARN, logTag, "Key already registered")
            return
        }
        stateListeners[key] = onStateChanged
    }

    /**
     * @inheritdoc
     */
    override fun removeSessionListener(key: String) {
        // Removing an unknown key changes nothing beyond the warning.
        if (!stateListeners.containsKey(key)) {
            logger.log(LogLevel.WARN, logTag, "Key not found")
            return
        }
        stateListeners.remove(key)
    }

    /**
     * Returns the current cast session state.
     */
    fun getState(): SessionState = state

    /**
     * @inheritdoc
     */
    override fun onSessionEnded(session: CastSession, error: Int) {
        // The error code is ignored, so ENDED is reported the same way for any ending.
        updateState(SessionState.ENDED)
    }

    /**
     * @inheritdoc
     */
    override fun onSessionEnding(session: CastSession) {
        updateState(SessionState.ENDING)
    }

    /**
     * @inheritdoc
     */
    override fun onSessionResumeFailed(session: CastSession, error: Int) {}

    /**
     * @inheritdoc
     */
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {}

    /**
     * @inheritdoc
     */
    override fun onSessionResuming(session: CastSession, sessionId: String) {}

    /**
     * @inheritdoc
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        updateState(SessionState.START_FAILED)
    }

    /**
     * @inheritdoc
     */
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        updateState(SessionState.STARTED)
    }

    /**
     * @inheritdoc
     */
    override fun onSessionStarting(session: CastSession) {
        updateState(SessionState.STARTING)
    }

    /**
     * @inheritdoc
     */
    override fun onSessionSuspended(session: CastSession, reason: Int) {
        updateState(SessionState.SUSPENDED)
    }

    companion object {
        /**
         * Shared by every instance for tagging log lines.
         */
        private val logTag = DefaultLogServiceTag.create("Service", ChromecastSessionStateService::class.java.simpleName)
    }
}
