package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ShowLayoutBinding
import app.environment.EnvironmentRegistry
import app.injection.App
import app.injection.AppComponent
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubbackend.SecureHosts
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.show.views.OttShowFragment
import tv.tou.android.splash.views.activities.SplashScreenActivity
import tv.tou.android.video.VideoFullscreenActivity

/**
 * What the start test and the start runner share: the backend stand-in selected as the environment
 * (the easter egg's environment switch, EnvironmentRepository.selectedEnvironment), and a look at
 * the screen shown.
 */
object StartSupport {

    /**
     * Starts the stand-in and points the program's environment at it; App must be created. The run trusts the stand-ins'
     * certificate authority and sends the fixed https hosts they stand in for to them (SecureHosts).
     */
    fun selectStubBackend(backend: StubBackend = StubBackend()): StubBackend {
        SecureHosts.install()
        // Firebase Sessions' lifecycle client has no service binder here; its background error is printed, not fatal to the run.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> println("uncaught on ${thread.name}: $error") }
        val baseUrl = backend.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        // As on a device, the active network reaches the internet (Robolectric's default one lacks that capability).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.let { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        val component = app.generatedComponent() as AppComponent
        component.environmentRepository.selectedEnvironment =
            EnvironmentRegistry.productionEnvironment.copy(name = "LOCAL", feedBaseUrl = baseUrl, isProd = false)
        return backend
    }

    /** The phone start on the stand-in: the splash, then the MainActivity it opens, started with [link] when one is given. */
    fun startPhone(backend: StubBackend, link: String? = null): MainActivity = startPhoneController(backend, link).get()

    /** [startPhone], giving the MainActivity's controller, to move it through its lifecycle as the viewer does. */
    fun startPhoneController(backend: StubBackend, link: String? = null): ActivityController<MainActivity> {
        selectStubBackend(backend)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        check(idleUntil { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        val start = Intent(app.nextStartedActivity).apply { link?.let { putExtra("deepLinkKey", it) } }
        return Robolectric.buildActivity(MainActivity::class.java, start).setup()
    }

    /** On the show page that [main] opened, a tap on its selected episode, two seconds after it shows (the tap ignores quicker ones). */
    fun tapSelectedEpisode(main: MainActivity) {
        check(idleUntil { shownFragments(main).filterIsInstance<OttShowFragment>().firstOrNull()?.viewModel?.selectedItem?.value != null })
        val page = shownFragments(main).filterIsInstance<OttShowFragment>().first()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        DataBindingUtil.getBinding<ShowLayoutBinding>(page.recyclerView()!!.getChildAt(0))!!.headerLayout.performClick()
    }

    /** The player screen that the tap on an episode started from [main]. */
    fun openPlayer(main: MainActivity): ActivityController<VideoFullscreenActivity> {
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(VideoFullscreenActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** Whether [view] or a view below it shows [text]. */
    fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** Runs the main looper until [done] holds (work on the IO threads posts back to it). */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Runs the main looper, moving the clock on with it (the player's clock), for [ms] or until [done] holds. */
    fun runFor(ms: Long, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return done()
    }

    /** The fragments shown, each before the fragments inside it (the nav host's current destination included). */
    fun shownFragments(activity: Activity): List<Fragment> {
        fun walk(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isVisible }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return if (activity is FragmentActivity) walk(activity.supportFragmentManager.fragments) else emptyList()
    }

    /** Draws the activity's window into a PNG file. */
    fun savePng(activity: Activity, file: File): File {
        val view: View = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
