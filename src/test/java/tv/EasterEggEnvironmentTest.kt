package tv

import browse.appSettings
import browse.notCalled
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.appinstance.AppInstanceIdStore
import app.environment.EnvironmentRegistry
import app.navigation4.NavigationEventEmitter
import app.push.NoOpAirshipService
import buildconfig.BuildConfigStore
import chromecast.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigationbar.LayoutConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ott.android.feature.easteregg.EasterEggViewModel
import resources.AndroidResourceProvider
import scopes.CoroutineScopeFactory
import start.StartSupport
import toast.ToastServiceImpl

/**
 * The easter egg's environment switch (EasterEggViewModel.onEnvironmentSelected) selects the
 * environment in the program's EnvironmentRepository (BuildConfigStore), which OttRemote's
 * ApiServiceProvider reads, and keeps it in the settings for the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EasterEggEnvironmentTest {

    @Test
    fun environmentSwitchSelectsTheEnvironmentThatTheRemoteReads() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val settings = appSettings(app)
        val environments = BuildConfigStore(settings)
        environments.selectedEnvironment = EnvironmentRegistry.allEnvironments.first { it.name == "dev" }
        val int = EnvironmentRegistry.allEnvironments.first { it.name == "int" }
        val receiver = TabItem("Default")
        val viewModel = EasterEggViewModel(
            environments, notCalled(), notCalled(), notCalled(), settings, AndroidResourceProvider(app),
            ToastServiceImpl(app), notCalled(), AppInstanceIdStore(settings),
            LayoutConfig(listOf(receiver), receiver, settings), CoroutineScopeFactory(CoroutineScope(Dispatchers.Default)),
            NavigationEventEmitter(Dispatchers.Main), notCalled(), AppConfig(), NoOpAirshipService(),
        )

        viewModel.onEnvironmentSelected(viewModel.environments.indexOf(int))

        assertEquals(int, environments.selectedEnvironment)
        assertEquals(int.feedBaseUrl, environments.label)
        assertEquals(app.getString(resources2.StringIds.selectionChanged), ShadowToast.getTextOfLatestToast())
        // The settings keep the name once their store has written it (asynchronously), for the next start.
        assertTrue(StartSupport.idleUntil { BuildConfigStore(settings).selectedEnvironment == int })
    }
}
