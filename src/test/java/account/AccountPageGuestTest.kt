package account

import androidx.viewpager2.widget.ViewPager2
import app.databinding3.ViewIds
import app.injection.App
import app.injection.AppComponent
import app.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.interactors.navigation.models.OttAccountTab

/**
 * The account page on the phone: the account tab (NavigationActions' account link, the my-account tab) opens the account page; signed out, its
 * tabs are the guest pages, on the tab the link asked for.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountPageGuestTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aSignedOutViewerSeesTheGuestPagesOnTheAskedTab() {
        val main = StartSupport.startPhone(backend)
        ((main.application as App).generatedComponent() as AppComponent).navigationActions.navigateToHome()

        lateinit var page: OttAccountFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<OttAccountFragment>()
                .firstOrNull { it.view != null }?.also { page = it } != null
        })
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).filterIsInstance<LoginFragment>().size == 3 })
        assertEquals(OttAccountTab.TAB_MY_ACCOUNT.position, page.requireView().findViewById<ViewPager2>(ViewIds.viewPager)!!.currentItem)
    }
}
