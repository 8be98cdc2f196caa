package platform

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.playback3.PlaybackValidation
import ca.cbc.android.cbctv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import state.UiState
import stubbackend.StubBackend
import tv.tou.android.category.views.OttCategoryFragment
import tv.tou.android.explore.views.OttBrowseFragment
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.iapbilling.views.SubscriptionMarketingFragment
import tv.tou.android.liveEvent.LiveEventFragmentTv
import tv.tou.android.show.views.OttShowFragment
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * Links from outside the app: a web link resolves to the splash alone, which opens the page the link names on the phone's
 * or the TV's main screen; a path that the settings exclude is handed to the browser as it came; a show the backend does
 * not know opens an empty show page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LinkTest {

    private val backend = StubBackend()
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @After
    fun tearDown() = backend.shutdown()

    /**
     * A link, which the system gives to the one activity of the program that takes links, the splash; the splash opens it
     * on [main], the phone's or the TV's main screen.
     */
    private fun <T : Activity> open(url: String, main: Class<T>): T {
        StartSupport.selectStubBackend(backend)
        return reopen(url, main).get()
    }

    /** [open] with the program already pointed at the stand-in: a later link, given to the splash again. */
    private fun <T : Activity> reopen(url: String, main: Class<T>): ActivityController<T> {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(listOf(SplashScreenActivity::class.java.name), app.packageManager.queryIntentActivities(link, 0)
            .filter { it.activityInfo.packageName == app.packageName }.map { it.activityInfo.name })
        Robolectric.buildActivity(SplashScreenActivity::class.java, link.setClassName(app, SplashScreenActivity::class.java.name)).setup()
        val started = shadowOf(app)
        check(StartSupport.idleUntil { started.peekNextStartedActivity()?.component?.className == main.name })
        return Robolectric.buildActivity(main, started.nextStartedActivity).setup()
    }

    @Test
    fun aKidsLinkOpensTheKidsPageOnThePhone() {
        val main = open("https://broadcaster.example/kids", MainActivity::class.java)
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttCategoryFragment } })
    }

    /**
     * The links that DeepLinkNavigator leaves to the generic link navigation open their page through the phone graph's deep
     * links: the subscription offer, and, once the viewer has left that, the Explore tab, marked on the bottom bar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePremiumAndBrowseLinksOpenTheOfferAndTheExploreTab() {
        StartSupport.selectStubBackend(backend)
        val offer = reopen("https://broadcaster.example/premium", MainActivity::class.java)
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(offer.get()).any { it is SubscriptionMarketingFragment } })
        StartSupport.savePng(offer.get(), File("target/platform/phone-premium-link.png"))
        offer.pause().stop().destroy()

        val main = reopen("https://broadcaster.example/browse", MainActivity::class.java).get()
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttBrowseFragment } })
        assertEquals(R.id.explore, main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
        StartSupport.savePng(main, File("target/platform/phone-browse-link.png"))
    }

    /** The page goes out as it came, to the browser: the program's own link filters take the broadcaster's pages too. */
    @Test
    fun anExcludedPathGoesToTheBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        open("https://broadcaster.example/pages", MainActivity::class.java)
        val started = shadowOf(app)
        assertTrue(StartSupport.idleUntil { started.peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        val page = started.nextStartedActivity
        assertEquals("https://broadcaster.example/pages", page.dataString)
        assertEquals(listOf(browser.className), app.packageManager.queryIntentActivities(page, 0).map { it.activityInfo.name })
    }

    @Test
    @Config(qualifiers = "television")
    fun aLinkWithAQueryOpensItsPageOnTv() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true) // an Android TV device
        val tv = open("https://broadcaster.example/live-event/501?from=web", MainActivityTv::class.java)
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<LiveEventFragmentTv>().firstOrNull()
                ?.view?.let { StartSupport.shows(it, "Autumn Gala") } == true
        })
    }

    /** The backend answers 404 for a show it does not know: the page loads nothing and its state view stays hidden. */
    @Test
    fun anUnknownShowLinkOpensAnEmptyShowPage() {
        val main = StartSupport.startPhone(backend, "https://broadcaster.example/no-such-show")
        var page: OttShowFragment? = null
        assertTrue(StartSupport.idleUntil {
            page = StartSupport.shownFragments(main).filterIsInstance<OttShowFragment>().firstOrNull()
            page?.viewModel?.showState?.value is UiState.Failure
        })
        assertEquals(404, (page!!.viewModel.showState.value as UiState.Failure).errorCode)
        assertEquals(PlaybackValidation.PlaybackValidationSkipped, page!!.viewModel.errorState.value)
    }
}
