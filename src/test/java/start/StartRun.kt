package start

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * The start command (README, "Start"): starts a launcher of the program in its host, Robolectric,
 * on the backend stand-in, saves each screen it reaches as a PNG under target/start/ and prints the
 * activity and the fragments shown. `phone`: SplashScreenActivity and the activity it opens;
 * `tv`: MainActivityTv. App is created lazily, once the run's network (SecureHosts) is in place, as on a device, so the
 * program's HTTP client, built as the App starts, reaches the stand-in's https hosts. Not a test (its name is outside surefire's test names): run it by name.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRun {

    @Test
    fun phone() = run(SplashScreenActivity::class.java, "phone")

    @Test
    @Config(qualifiers = "television")
    fun tv() = run(MainActivityTv::class.java, "tv")

    private fun run(launcher: Class<out Activity>, form: String) {
        // An exception that no thread of the program catches reaches Crashlytics' handler (installed by App's Firebase start),
        // which ends the JVM with System.exit(1) when no handler stood before it; the run prints it instead and goes on.
        // Set after selectStubBackend, whose plain handler it replaces.
        val backend = StartSupport.selectStubBackend()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            println("START error: uncaught on ${thread.name}: $error")
            error.stackTrace.firstOrNull { !it.className.startsWith("android.") }?.let { println("START cause: at $it") }
        }
        try {
            var shown = start(Robolectric.buildActivity(launcher))
            save(shown, form, 1)
            // The next activity the screen opens (the splash opens MainActivity once the configuration is read).
            val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
            if (runCatching { StartSupport.idleUntil { app.peekNextStartedActivity() != null } }.onFailure(::report).getOrDefault(false)) {
                val next = app.nextStartedActivity
                val nextClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                shown = start(Robolectric.buildActivity(nextClass, next))
                save(shown, form, 2)
            }
        } finally {
            backend.shutdown()
        }
    }

    /** Creates, starts and shows the activity and lets its work run; an error on the way is printed and what it shows is kept. */
    private fun start(controller: ActivityController<out Activity>): Activity {
        runCatching {
            controller.setup()
            StartSupport.idleUntil(3_000) { false }
        }.onFailure(::report)
        return controller.get()
    }

    private fun report(error: Throwable) {
        println("START error: $error")
        generateSequence(error.cause) { it.cause }.lastOrNull()?.let { println("START cause: $it") }
    }

    private fun save(activity: Activity, form: String, index: Int) {
        val file = StartSupport.savePng(activity, File("target/start/$form-$index-${activity.javaClass.simpleName}.png"))
        println("START activity: ${activity.javaClass.name}")
        StartSupport.shownFragments(activity).forEach { println("START fragment: ${it.javaClass.name}") }
        println("START screen: ${file.absolutePath}")
    }
}
