package platform

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.playback3.PlaybackValidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import state.UiState
import stubbackend.StubBackend
import tv.tou.android.category.views.OttCategoryFragment
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.liveEvent.LiveEventFragmentTv
import tv.tou.android.show.views.OttShowFragment
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * Links from outside the app: a web link resolves to the launcher, which opens the page the link names; a path that
 * the settings exclude is handed to the browser; a show the backend does not know opens an empty show page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LinkTest {

    private val backend = StubBackend()
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @After
    fun tearDown() = backend.shutdown()

    /** A link sent to [launcher], which the system finds among the activities the manifest lets open it. */
    private fun linkIntent(url: String, launcher: Class<*>): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertTrue(app.packageManager.queryIntentActivities(intent, 0).any { it.activityInfo.name == launcher.name })
        return intent.setClassName(app, launcher.name)
    }

    /** The phone start from a link: the splash it resolves to, then the MainActivity it opens. */
    private fun openOnPhone(url: String): MainActivity {
        StartSupport.selectStubBackend(backend)
        val link = linkIntent(url, SplashScreenActivity::class.java)
        Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup()
        val started = shadowOf(app)
        check(StartSupport.idleUntil { started.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        return Robolectric.buildActivity(MainActivity::class.java, started.nextStartedActivity).setup().get()
    }

    @Test
    fun aKidsLinkOpensTheKidsPageOnThePhone() {
        val main = openOnPhone("https://broadcaster.example/kids")
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttCategoryFragment } })
    }

    @Test
    fun anExcludedPathGoesToTheBrowser() {
        openOnPhone("https://broadcaster.example/pages")
        val started = shadowOf(app)
        assertTrue(StartSupport.idleUntil { started.peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("/pages", started.nextStartedActivity.data!!.path)
    }

    @Test
    @Config(qualifiers = "television")
    fun aLinkWithAQueryOpensItsPageOnTv() {
        StartSupport.selectStubBackend(backend)
        val link = linkIntent("https://broadcaster.example/live-event/501?from=web", MainActivityTv::class.java)
        val tv = Robolectric.buildActivity(MainActivityTv::class.java, link).setup().get()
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
