/*
 * Makes an overlay view act for a media route button. A click on the overlay either clicks the
 * button, when it is enabled, or shows a no-devices message through the display service. The
 * returned disposable disposes that display service, so the caller controls when it is released.
 */
package tv.tou.android.video.ui.view

import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import lifecycle.CallbackDisposable
import lifecycle.Disposable
import snackbar2.SnackbarContainer
import ui.toast.OttDisplay
import tv.tou.android.video.VideoResources

fun MediaRouteButton.createCastButton(
    overlayView: View?,
    displayMessageService: OttDisplay,
    containerType: SnackbarContainer
): Disposable {
    val disposable = CallbackDisposable {
        displayMessageService.dispose()
    }
    // With a null overlay no listener is set, but the disposable is still returned.
    overlayView?.run {
        setOnClickListener { view ->
            handleCastButtonClick(this@createCastButton, displayMessageService, containerType, view)
        }
    }
    return disposable
}

// Forwards the click to the cast button, or tells the user that no device was found
private fun handleCastButtonClick(
    mediaRouteButton: MediaRouteButton,
    displayMessageService: OttDisplay,
    containerType: SnackbarContainer,
    view: View
) {
    if (mediaRouteButton.isEnabled) {
        mediaRouteButton.performClick()
    } else {
        val message = view.resources.getString(VideoResources.NO_CHROMECAST_DEVICES_FOUND)
        displayMessageService.displayMessage(message, containerType)
    }
}
