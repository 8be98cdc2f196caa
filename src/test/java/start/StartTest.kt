package start

import tv.tou.android.home.views.OttHomeFragment
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.configuration.usecase.GetValidationMediaEndpointUrl
import app.environment.EnvironmentRegistry
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * App is created from the manifest (its onCreate fills every field through AppComponent and
 * registers the start-up tracker), and the program's configuration repository reads the settings
 * from the backend stand-in selected through the environment setting; the splash opens MainActivity,
 * whose home tab shows the stand-in's home page, with no "no connection" banner while the device is on Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun appStartsAndReadsTheBackendConfiguration() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.getApp())
        // App posts the start-up tracker's registration from onCreate.
        shadowOf(Looper.getMainLooper()).idle()

        val component = app.generatedComponent() as AppComponent
        val baseUrl = backend.start()
        component.environmentRepository.selectedEnvironment =
            EnvironmentRegistry.productionEnvironment.copy(name = "LOCAL", feedBaseUrl = baseUrl, isProd = false)

        assertEquals("${baseUrl}media/validation/v2/",
            GetValidationMediaEndpointUrl(component.appConfigurationRepository).getValidationMediaEndpointUrl())
    }

    @Test
    fun splashReadsTheConfigurationAndOpensMainActivity() {
        StartSupport.selectStubBackend(backend)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())

        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })

        // MainActivity's first screen is the home tab, its lineups read from the stand-in's home page.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).any { it is OttHomeFragment && it.view?.let { v -> StartSupport.shows(v, "New this week") } == true }
        })
    }

    @Test
    fun onWifiTheHomeShowsNoConnectionBanner() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The start (StartSupport) gives this network its internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val main = StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).any { it is OttHomeFragment && it.view?.let { v -> StartSupport.shows(v, "New this week") } == true }
        })
        assertFalse(StartSupport.shows(main.window.decorView, main.getString(app.databinding3.R.string.banner_no_connection)))
    }

    @Test
    fun aMailingListOfABehaviourTheProgramDoesNotKnowStillLetsItStart() {
        backend.settings = backend.settings.replace("\"mailingLists\": []",
            "\"mailingLists\": [{\"id\": \"weekly\", \"title\": \"Weekly\", \"description\": \"The week's shows\", \"behaviour\": \"OptIn\"}]")
        val main = StartSupport.startPhone(backend)
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).any { it is OttHomeFragment && it.view?.let { v -> StartSupport.shows(v, "New this week") } == true }
        })
    }
}
