package browse2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import myviews.view.MyViewsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import playback.PlaybackStatusUpdate
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

/**
 * J17 on the phone: the my views page, shown in MainActivity after the splash, takes its view model from the activity's
 * graph and lists what the viewer watched on the stand-in.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneMyViewsTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun myViewsPageListsTheWatchedEpisodes() {
        val main = StartSupport.startPhone(backend)
        val remote = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).ottRemoteService
        // The remote hands its answers back on the main looper, which idleUntil runs.
        val seeded = GlobalScope.async {
            listOf("1011", "1012").forEach {
                remote.updatePlaybackStatus("device-1", PlaybackStatusUpdate(it, 60_000, 60, VideoStreamCounterType.INCREMENT_UPDATE, null))
            }
        }
        assertTrue(StartSupport.idleUntil { seeded.isCompleted })

        val page = MyViewsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertTrue(StartSupport.idleUntil {
            page.view?.let(::firstList)?.adapter?.itemCount == 2
        })
    }

    private fun firstList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }
}
