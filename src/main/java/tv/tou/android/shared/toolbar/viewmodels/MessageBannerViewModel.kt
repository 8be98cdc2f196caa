/*
 * Drives a message banner through data-binding observables for its text, background color,
 * close-button visibility and overall visibility. Connection checks, close events and attach all
 * reach updateBannerForType, which maps an error type to one updateBanner call that rewrites all
 * four observables together. On attach it registers a connection-probe callback keyed by this
 * object's unique id, then checks the status once at once. On detach it passes the same id to
 * setTag before the parent detach runs.
 */
package tv.tou.android.shared.toolbar.viewmodels

import viewutils.uniqueId
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import network2.NetworkMonitor
import app.resources.ResourceProvider
import ott.android.component.shared.viewmodels.OttViewModel
import tv.tou.android.shared.toolbar.models.ErrorType
import theme.ColorIds
import app.databinding3.R

class MessageBannerViewModel(
    appContext: Context,
    private val resourcesService: ResourceProvider,
    private val connectionStatusService: NetworkMonitor
) : OttViewModel(appContext) {

    // Visibility
    val isBannerVisible: ObservableBoolean = ObservableBoolean()
    val isBannerCloseButtonVisible: ObservableBoolean = ObservableBoolean(true)

    // Others
    val bannerText: ObservableField<String?> = ObservableField()
    val bannerBackgroundColor: ObservableInt = ObservableInt()

    /**
     * Update banner text, background color and visibility
     */
    private fun updateBanner(isVisible: Boolean,
                             textResId: Int = 0,
                             backgroundResId: Int = ColorIds.bannerDefaultBackground,
                             isCloseButtonVisible: Boolean = true) {

        // A text id of 0 or below yields null text, so a hidden banner also clears its message.
        bannerText.set(if (textResId > 0) resourcesService.getString(textResId) else null)
        bannerBackgroundColor.set(resourcesService.getColorValue(backgroundResId))
        // Shown only if the banner is visible and the caller allows it; e.g. NO_CONNECTION passes
        // false, so the offline banner has no close button.
        isBannerCloseButtonVisible.set(isVisible && isCloseButtonVisible)
        isBannerVisible.set(isVisible)
    }

    /**
     * Update banner given an error type
     */
    private fun updateBannerForType(type: ErrorType?) {

        // Null and any unlisted type hide the banner with the default background.
        when (type) {
            // Download errors use the default background and keep the close button.
            ErrorType.DOWNLOAD_ERROR -> updateBanner(
                true, R.string.banner_download_error
            )
            ErrorType.NO_CONNECTION -> updateBanner(
                true, R.string.banner_no_connection, ColorIds.bannerNoConnectionBackground, false)
            else     -> updateBanner(false)
        }
    }

    /**
     * Update banner based on current connection status
     */
    fun invalidateConnectionStatus() {

        // Being connected clears any banner, including a download-error one.
        if (connectionStatusService.isConnected()) {
            updateBannerForType(null)
        } else {
            updateBannerForType(ErrorType.NO_CONNECTION)
        }
    }

    /**
     * Handle event on close banner
     */
    fun onCloseErrorBanner() {
        updateBannerForType(null)
    }

    /** Common OttViewModel calls **/

    override fun onAttach() {
        super.onAttach()
        // The callback re-runs the status check each time the probe reports, keyed by this
        // instance's id.
        connectionStatusService.probeConnection(uniqueId()) { invalidateConnectionStatus() }
        // Immediate check so the banner matches the current state without waiting for the probe.
        invalidateConnectionStatus()
    }

    override fun onDetach() {
        // Same id as the probe registration in onAttach.
        connectionStatusService.setTag(uniqueId())
        super.onDetach()
    }
}
