package account6

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ViewIds
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.settings.views.OttSettingsFragment

/** J29 on the phone: the account page's settings button opens the settings sheet, which lists the settings. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsSheetTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSettingsButtonOpensTheListedSettings() {
        val main = StartSupport.startPhone(backend)
        ((main.application as App).generatedComponent() as AppComponent).navigationActions.navigateToHome()
        lateinit var page: OttAccountFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<OttAccountFragment>()
                .firstOrNull { it.view != null }?.also { page = it } != null
        })

        page.requireView().findViewById<Button>(ViewIds.actionButton)!!.performClick()

        assertTrue(StartSupport.idleUntil {
            val sheet = page.childFragmentManager.findFragmentByTag("settings") as? OttSettingsFragment
            (sheet?.binding?.settingsList?.adapter?.itemCount ?: 0) > 0
        })
    }
}
