package start

import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.tou.android.home.views.activities.MainActivity

/**
 * The Cast framework finds the options provider named in the manifest; through App's component it gives the
 * Cast SDK's default receiver, or the receiver chosen in the easter egg, and its notification opens MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class CastOptionsTest {

    @Test
    fun manifestProviderGivesTheDefaultOrTheChosenReceiver() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"))
            .getDeclaredConstructor().newInstance() as OptionsProvider

        val options = provider.getCastOptions(app)
        assertEquals(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, options.receiverApplicationId)
        assertEquals(MainActivity::class.java.name,
            options.castMediaOptions!!.notificationOptions!!.targetActivityClassName)

        (app.generatedComponent() as AppComponent).appSettings.chromeCastAppName.setValue("5A1B2C3D")
        // The setting is written asynchronously.
        assertTrue(StartSupport.idleUntil { provider.getCastOptions(app).receiverApplicationId == "5A1B2C3D" })
    }
}
