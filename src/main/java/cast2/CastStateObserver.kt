/*
 * Extends CastStateListener with CastState listeners kept by id, and exposes the current cast
 * state.
 */
package cast2

import com.google.android.gms.cast.framework.CastStateListener
import com.syvetro.fx.cast.models.CastState

interface CastStateObserver : CastStateListener {
    fun addStateListener(id: String, listener: (CastState) -> Unit)
    fun removeStateListener(id: String)
    val castState: CastState
}
