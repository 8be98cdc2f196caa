/*
 * Extends the Cast framework's session listener for CastSession with SessionState listeners that
 * are registered and removed by a string id.
 */
package cast2

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.syvetro.fx.cast.models.SessionState

interface CastSessionObserver : SessionManagerListener<CastSession> {
    fun addSessionListener(id: String, listener: (SessionState) -> Unit)
    fun removeSessionListener(id: String)
}
