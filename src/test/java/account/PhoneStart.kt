package account

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import java.io.File
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.splash.views.activities.SplashScreenActivity

/** The phone launcher on the stand-in, and the viewer's way to the bottom bar's account tab. */
internal object PhoneStart {

    /**
     * Starts the phone (splash, then MainActivity) on [backend] as a viewer who has seen the first launch's sign-in wall,
     * and taps the bottom bar's account tab.
     */
    fun accountTab(backend: StubBackend): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        (app.generatedComponent() as AppComponent).appSettings.hasSignInWallShown.setValue(true)
        val main = StartSupport.startPhone(backend)
        main.findViewById<View>(R.id.account)!!.performClick()
        await(main) { it is OttAccountFragment }
        return main
    }

    /** A link to the broadcaster's site opened on the phone: the splash (its VIEW link), then the MainActivity it opens. */
    fun openLink(backend: StubBackend, link: String): MainActivity {
        StartSupport.selectStubBackend(backend)
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        return Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
    }

    /** The fragment that [which] picks among those shown, once it has its view. */
    fun await(main: FragmentActivity, which: (Fragment) -> Boolean): Fragment {
        lateinit var found: Fragment
        assertTrue(StartSupport.idleUntil {
            (StartSupport.shownFragments(main) + main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
                .firstOrNull { which(it) && it.view != null }?.also { found = it } != null
        })
        return found
    }

    /** The views of [type] at or below [view], in layout order. */
    fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())

    /** Draws [view] (a dialog's window, which the activity's PNG leaves out) into target/account/[name].png. */
    fun savePng(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/account/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Taps the button that shows [text] at or below [view]. */
    fun tap(view: View, text: String) {
        lateinit var button: Button
        assertTrue("no button $text", StartSupport.idleUntil { TvStart.find(view, text, Button::class.java)?.also { button = it } != null })
        button.performClick()
    }
}
