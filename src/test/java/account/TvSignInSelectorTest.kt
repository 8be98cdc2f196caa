package account

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.SelectSignInFragmentTv
import tv.tou.android.home.views.activities.MainActivityTv

/** Social sign-in on TV: the program's sign-in route (NavigationActions.navigateToLogin, ViewIds.login) opens the TV sign-in selector. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "television")
class TvSignInSelectorTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSignInRouteOpensTheSelector() {
        StartSupport.selectStubBackend(backend)
        val start = Intent(ApplicationProvider.getApplicationContext(), MainActivityTv::class.java)
        val controller = Robolectric.buildActivity(MainActivityTv::class.java, start).setup()
        val tv = controller.get()

        ((tv.application as App).generatedComponent() as AppComponent).navigationActions.navigateToLogin()

        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).any { it is SelectSignInFragmentTv && it.view != null }
        })
        controller.pause().stop().destroy()
    }
}
