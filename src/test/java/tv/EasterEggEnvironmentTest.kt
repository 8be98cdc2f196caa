package tv

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.appinstance.AppInstanceIdStore
import app.environment.EnvironmentRegistry
import app.navigation4.NavigationEventEmitter
import app.push.NoOpAirshipService
import app.settings.AppSettings
import buildconfig.BuildConfigStore
import chromecast.TabItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigationbar.LayoutConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ott.android.feature.easteregg.EasterEggViewModel
import preferences.PreferenceDataStoreService
import resources.AndroidResourceProvider
import scopes.CoroutineScopeFactory
import toast.ToastServiceImpl

/**
 * J30: the easter egg's environment switch (EasterEggViewModel.onEnvironmentSelected) selects the
 * environment in the program's EnvironmentRepository (BuildConfigStore), which OttRemote's
 * ApiServiceProvider reads, and keeps it in the settings for the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EasterEggEnvironmentTest {

    /** The services this switch doesn't call (sign-out is only for a switch to or from production). */
    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${method.name} is not called here")
        } as T

    /** The stored settings, each preference over one data store as AppComponent.appSettings makes them. */
    private fun appSettings(app: Context): AppSettings {
        val store = PreferenceDataStoreService(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("settings") })
        val scope = CoroutineScope(Dispatchers.Default)
        val constructor = AppSettings::class.java.constructors.single()
        return constructor.newInstance(*constructor.parameterTypes.map { type ->
            val preference = type.constructors.single()
            if (preference.parameterCount == 3) preference.newInstance(app, store, scope) else preference.newInstance(store, scope)
        }.toTypedArray()) as AppSettings
    }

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
        assertEquals(int, BuildConfigStore(settings).selectedEnvironment)
    }
}
