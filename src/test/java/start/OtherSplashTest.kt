package start

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import com.lannovo.ui.component.ComponentContainer
import kotlinx.coroutines.runBlocking
import com.brivevex.cbcapplication.SplashActivity
import com.brivevex.cbcapplication.tv.TvWelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubbackend.StubBackend
import tv.tou.android.category.views.OttCategoryFragment
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.home.views.activities.MainActivityTv
import java.io.File
import java.util.concurrent.CompletableFuture

/**
 * The other version's splash, opened from its intent: after the list kept on the device has moved to the viewer's
 * favourites, a phone goes to the
 * program's main screen on the link it was opened with; a TV without a link goes to the main screen, or once, on every
 * fifth launch of a signed-out viewer, to the welcome tour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherSplashTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val backend = StubBackend()

    @After
    fun stopBackend() = backend.shutdown()

    /** The splash started as its intent starts it, and the screen it goes on to (the splash closes). */
    private fun splashOpens(link: String? = null): Intent {
        val intent = SplashActivity.createIntent(app).apply { link?.let { data = Uri.parse(it) } }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = shadowOf(app)
        // The phone's splash starts the next screen and closes from the IO thread its list move ends on: both are waited for.
        assertTrue(StartSupport.idleUntil { started.peekNextStartedActivity() != null && splash.isFinishing })
        assertTrue(splash.isFinishing)
        return started.nextStartedActivity
    }

    @Test
    fun onThePhoneTheLinkOpensItsPage() {
        StartSupport.selectStubBackend(backend)
        // The list kept on the device moves to the viewer's favourites first; what the catalogue hasn't is dropped.
        val prefs = app.getSharedPreferences("CBC_PREFERENCES", Context.MODE_PRIVATE)
        prefs.edit().putStringSet("YOUR_LIST", setOf("media/harbour-lights", "media/no-such-show")).apply()
        val next = splashOpens("https://broadcaster.example/kids")
        val remote = ComponentContainer.getInstance().getOttRemoteService()
        val favorites = CompletableFuture.supplyAsync { runBlocking { remote.getFavorites() } }
        assertTrue(StartSupport.idleUntil { favorites.isDone })
        assertEquals(setOf("harbour-lights"), favorites.get().getOrThrow().assets)
        assertEquals(emptySet<String>(), prefs.getStringSet("YOUR_LIST", null))
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttCategoryFragment } })
        StartSupport.savePng(main, File("target/start/SplashActivity-link.png"))
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun onTvTheFifthLaunchWelcomesASignedOutViewerOnce() {
        StartSupport.selectStubBackend(backend)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val prefs = app.getSharedPreferences("CBC_PREFERENCES", Context.MODE_PRIVATE)
        prefs.edit().putInt("APP_LAUNCH_COUNT", 4).apply()
        val welcome = splashOpens()
        assertEquals(TvWelcomeActivity::class.java.name, welcome.component?.className)
        StartSupport.savePng(Robolectric.buildActivity(TvWelcomeActivity::class.java, welcome).setup().get(),
            File("target/start/SplashActivity-welcome.png"))

        assertEquals(MainActivityTv::class.java.name, splashOpens().component?.className)
    }
}
