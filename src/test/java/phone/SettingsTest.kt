package phone

import activation.CacheService
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.autoplay.AutoplayFactory
import app.databinding3.StringResources
import app.injection.App
import app.injection.AppComponent
import app.lormelia.WifiOnlyInteractor
import app.lormelia.repository.WifiOnlyRepository
import app.video.live2.LiveStreamAvailability
import autoplay.chaining.AutoplayDisabler
import autoplay.chaining.AutoplayEnabler
import autoplay.chaining.AutoplayStatusReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.models.SwitchSettingsModel
import start.StartSupport
import tv.tou.android.settings.viewmodels.OttSettingsViewModel

/**
 * The settings page's "stream on Wi-Fi only" switch stores the setting in the app's preferences, the
 * live player's playback check (off Wi-Fi) follows it, and the page shows it set when it is built again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun wifiOnlySwitchIsStoredAndStopsPlaybackOffWifi() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<App>()
        // The device's network loses its internet access: the live player's check counts it as off Wi-Fi.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val component = app.generatedComponent() as AppComponent
        val settings = component.appSettings
        val autoplay = AutoplayFactory.createAutoplayController(settings, AutoplayFactory.createEventNotifier())
        val viewModel = OttSettingsViewModel(component.resourceProvider, component.appConfigurationRepository,
            component.authProvider, AutoplayEnabler(autoplay), AutoplayDisabler(autoplay), AutoplayStatusReader(autoplay),
            WifiOnlyInteractor(WifiOnlyRepository(settings.wifiOnly)), component.appInfo, CacheService(app))
        val playback = LiveStreamAvailability(settings, component.networkMonitor)

        fun wifiOnlyRow(): SwitchSettingsModel {
            viewModel.getListOfSettings()
            assertTrue(StartSupport.idleUntil { viewModel.settingsItems.value != null })
            return viewModel.settingsItems.value!!.first() as SwitchSettingsModel
        }

        val row = wifiOnlyRow()
        assertEquals(app.getString(StringResources.settingsLormeLiaOnly), row.headerText)
        assertFalse(row.isSelected)
        assertFalse(component.networkMonitor.isConnected())
        assertTrue(playback.isPlaybackAllowed())

        row.cta(true)

        // The preference's first read of the store may land after the switch and hold the old value until the write's own.
        assertTrue(StartSupport.idleUntil { settings.wifiOnly.getValue() == true })
        assertFalse(playback.isPlaybackAllowed())
        assertTrue(wifiOnlyRow().isSelected)
    }
}
