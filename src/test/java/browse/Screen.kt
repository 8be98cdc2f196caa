package browse

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.urbanairship.Autopilot
import org.robolectric.Robolectric
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivityTv

/** What the browse tests read and tap on a screen: its views, a text, the view a tap on a text reaches; the TV start. */
internal object Screen {

    /** The TV launcher on the stand-in, driven by the remote (out of touch mode), started with [link] when one is given. */
    fun startTv(backend: StubBackend, link: String? = null): MainActivityTv {
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        StartSupport.idleUntil { true } // App's posted start work before the first activity
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val start = Intent(ApplicationProvider.getApplicationContext(), MainActivityTv::class.java)
        link?.let { start.putExtra("deepLinkKey", it) }
        return Robolectric.buildActivity(MainActivityTv::class.java, start).setup().get()
    }

    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    /** The shown view with [text] (as its text or its description). */
    fun withText(view: View, text: String): View? = all(view).firstOrNull {
        it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text)
    }

    /** Taps [text] as a viewer does: the view itself if it takes taps, else the nearest parent that does. */
    fun tap(view: View, text: String): Boolean {
        var target: View? = withText(view, text)
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        return target?.performClick() == true
    }
}
