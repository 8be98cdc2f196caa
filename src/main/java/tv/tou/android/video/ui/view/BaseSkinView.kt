/*
 * Player skin view that passes player controller events to a view model of type T and reacts to
 * the model's state flows. Attaching and detaching the controller reach both the superclass and
 * the view model, in opposite orders. When the view enters a window, it collects the
 * controls-visible and back-button flows while the lifecycle owner is resumed. The collection jobs
 * are kept in collectJobs and cancelled on detach. A change in controls visibility starts a fade
 * animation, and a true back-button value triggers the activity's back dispatcher.
 */
package tv.tou.android.video.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.skins.views.PlayerSkinView
import services.PlayerController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.databinding3.ViewIds
import tv.tou.android.video.findActivity
import tv.tou.android.video.ui.viewmodel.BaseSkinViewModel

abstract class BaseSkinView<T : BaseSkinViewModel>(context: Context, attrs: AttributeSet?) :
        PlayerSkinView(context, attrs) {

    /**
     * Supplied by each subclass and read by every override below, onAttachedToWindow included.
     */
    protected abstract val viewModel: T

    /**
     * Jobs started by collectWhileResumed; onDetachedFromWindow cancels and empties the list, so
     * each attach starts from no collectors.
     */
    private val collectJobs = mutableListOf<Job>()

    /**
     * The superclass gets the controller first, then the view model; detachPlayerController
     * reverses this order.
     */
    final override fun attachPlayerController(controller: PlayerController<*>) {
        super.attachPlayerController(controller)
        viewModel.attachController(controller)
    }

    final override fun detachPlayerController() {
        viewModel.detachController()
        super.detachPlayerController()
    }

    /**
     * Super is not called; only the view model handles the refresh.
     */
    final override fun refreshControls() {
        viewModel.refreshControlsVisibility()
    }

    protected final override fun onControllerStateChanged(state: PlayerControllerState) {
        super.onControllerStateChanged(state)
        viewModel.onPlayerStateChanged2(state)
    }

    /**
     * Super is not called; only the view model is notified.
     */
    final override fun onPlayerReady() {
        viewModel.onPlaybackStarted()
    }

    fun clearState() {
        viewModel.clearMetadata()
    }

    // Collects the flow only while the lifecycle owner is resumed
    protected fun <T> StateFlow<T>.collectWhileResumed(lifecycleOwner: LifecycleOwner?, onChanged: (T) -> Unit) {
        // findViewTreeLifecycleOwner returns null when no owner is set on the view tree, and then
        // nothing is collected.
        if (lifecycleOwner != null) {
            val scope = lifecycleOwner.lifecycleScope ?: return
            collectJobs += scope.launch {
                // repeatOnLifecycle starts the collection each time the owner reaches RESUMED and
                // cancels it when the owner drops below. A StateFlow emits its current value to
                // each new collector, so onChanged runs again on every resume.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    this@collectWhileResumed.collect { onChanged(it) }
                }
            }
        }
    }

    fun setControlsEnabled(enabled: Boolean) {
        viewModel.setSeekEnabled(enabled)
    }

    open fun attachPlayerA11yService(playerA11yServiceId: String) {
        viewModel.applyServiceId(playerA11yServiceId)
    }

    open fun bindVideoPlayer(videoPlayerServiceId: String, context: Context) {
        viewModel.initialize(videoPlayerServiceId, context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // Each value received, including the current one on every resume, runs the fade animation
        // again.
        viewModel.controlsVisibleFlow.collectWhileResumed(lifecycleOwner) {
            updateVisibility()
        }
        viewModel.backButtonVisibleFlow.collectWhileResumed(lifecycleOwner) { backButtonVisible ->
            if (backButtonVisible) {
                // Only a true value acts and false is ignored; when findActivity yields null,
                // nothing happens.
                context.findActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun onDetachedFromWindow() {
        collectJobs.forEach { it.cancel() }
        collectJobs.clear()
        super.onDetachedFromWindow()
    }

    protected fun setTitleA11yDelegate(titleArea: ViewGroup) {
        ViewCompat.setAccessibilityDelegate(
            titleArea,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The title text view is required under the host, and !! throws if it is
                    // absent; the live and elapsed views are optional.
                    var a11yText = host.findViewById<TextView>(ViewIds.TITLE_TEXT)!!.text.toString()
                    // Live content appends the live label's text, and other content appends the
                    // elapsed-time view's content description. For example, title "News" with live
                    // text "LIVE" gives "News, LIVE". A missing optional view leaves the title
                    // alone.
                    if (viewModel.liveFlow.value) {
                        host.findViewById<TextView>(ViewIds.LIVE_TEXT)?.let { liveTextView ->
                            a11yText = "$a11yText, ${liveTextView.text}"
                        }
                    } else {
                        host.findViewById<TextView>(ViewIds.ELAPSED_TIME_TEXT)?.let { elapsedTimeView ->
                            a11yText = "$a11yText, ${elapsedTimeView.contentDescription}"
                        }
                    }
                    info.contentDescription = a11yText
                }
            }
        )
    }

    // Applies the controls visibility, then fades from the opposite alpha to the wanted one
    private fun updateVisibility() {
        // The target state is set first. The listener below forces VISIBLE while the fade plays so
        // that a fade-out can be seen, then onAnimationEnd restores the target.
        visibility = if (viewModel.controlsVisibleFlow.value) VISIBLE else INVISIBLE

        val controlsVisibility = if (viewModel.controlsVisibleFlow.value) VISIBLE else INVISIBLE

        val wantedAlphaValue = if (controlsVisibility == VISIBLE) 1f else 0f
        // The fade starts from the opposite of the target: showing goes from 0 to 1, and hiding
        // goes from 1 to 0.
        val startAlphaValue = if (wantedAlphaValue != 1f) 1f else 0f
        val startAnimation = AlphaAnimation(startAlphaValue, wantedAlphaValue)
        startAnimation.duration = 250

        // A factor of 1.5 makes the change start slowly and speed up over the 250 ms.
        val accelerateInterpolator = AccelerateInterpolator(1.5f)
        startAnimation.interpolator = accelerateInterpolator
        startAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (visibility != VISIBLE) {
                    visibility = VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@BaseSkinView.visibility = controlsVisibility
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Empty
            }
        })

        startAnimation(startAnimation)
    }
}
