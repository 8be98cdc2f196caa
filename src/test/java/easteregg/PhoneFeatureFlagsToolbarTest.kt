package easteregg

import android.view.View
import android.widget.TextView
import ca.cbc.android.cbctv.R
import ott.android.feature.easteregg.featureflags.EasterEggFeatureFlagFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * On the phone, the easter egg's feature flags open as a page of the main screen, whose toolbar then shows the page's
 * title and the back icon.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneFeatureFlagsToolbarTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theFeatureFlagsPageShowsTheToolbarsBackIcon() {
        val main = openEasterEgg(backend)
        val toolbar = main.requireViewById<View>(R.id.navigationBinding)
        val backIcon = toolbar.requireViewById<View>(R.id.navIcon)
        assertEquals(View.GONE, backIcon.visibility)

        openTool<EasterEggFeatureFlagFragment>(main, "Feature flags")

        assertTrue(StartSupport.idleUntil(2_000) { toolbar.requireViewById<TextView>(R.id.titleText).text.toString() == "Feature flags" })
        assertEquals(View.VISIBLE, backIcon.visibility)
    }
}
