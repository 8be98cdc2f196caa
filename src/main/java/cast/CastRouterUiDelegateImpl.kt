package cast

import androidx.core.view.isVisible
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteDialogFactory
import app.cast.CastDialogFragment
import cast2.CastStateObserver
import com.google.android.gms.cast.framework.CastButtonFactory
import com.syvetro.fx.cast.models.CastState

/**
 * A page's cast button: set up with the Cast framework when attached, shown while the page wants it and a cast
 * device is around, and the page's callback run on each cast state change until detached.
 */
class CastRouterUiDelegateImpl(private val castStateObserver: CastStateObserver) : CastRouterUiDelegate {

    private val listenerKey = "CastRouterUiDelegate@${System.identityHashCode(this)}"
    private var mediaRouteButton: MediaRouteButton? = null
    private var onAnyState: () -> Unit = {}
    private var visible = true

    override fun attach(mediaRouteButton: MediaRouteButton) {
        this.mediaRouteButton = mediaRouteButton
        CastButtonFactory.setUpMediaRouteButton(mediaRouteButton.context.applicationContext, mediaRouteButton)
        // With a device connected, the button opens the program's cast dialog (its session and a button that ends it).
        mediaRouteButton.dialogFactory = object : MediaRouteDialogFactory() {
            override fun onCreateControllerDialogFragment() = CastDialogFragment()
        }
        castStateObserver.addStateListener(listenerKey) {
            updateButton()
            onAnyState()
        }
        updateButton()
    }

    override fun setOnAnyState(onAnyState: () -> Unit) {
        this.onAnyState = onAnyState
    }

    override fun detach() {
        castStateObserver.removeStateListener(listenerKey)
        mediaRouteButton = null
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        updateButton()
    }

    private fun updateButton() {
        mediaRouteButton?.isVisible = visible && castStateObserver.castState != CastState.UNAVAILABLE
    }
}
