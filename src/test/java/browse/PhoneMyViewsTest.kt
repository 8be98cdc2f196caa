/*
 * Runs the whole phone app against a StubBackend. A stored returning viewer signs in, and two
 * playback reports are sent through the app's own remote service. The account tab's my views page
 * is then opened through the bottom bar and its tab row. The test removes a card, undoes that,
 * removes it again and lets time pass, checking the list after each step and finally the backend.
 * Every step is polled with StartSupport.idleUntil, since the main looper is paused and work only
 * moves on while it runs.
 */
package browse

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import myviews.view.MyViewsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import playback.PlaybackStatusUpdate
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType
import tv.tou.android.interactors.navigation.models.OttAccountTab

/**
 * On the phone: a signed-in viewer who watched two episodes opens the account tab's my views page, which lists
 * them; a card's remove button takes it off the list at once and the message's undo puts it back; removed again and
 * left, it leaves the stand-in too.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneMyViewsTest {

    /**
     * A new server for each test instance; tearDown stops it after each test.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun myViewsListsTheWatchedEpisodesAndARemovalCanBeUndone() {
        // Stored before startPhone; the test then waits until the app's session reports signed in.
        account.ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = StartSupport.startPhone(backend)
        // The running application's graph, so the session and remote service used below are the
        // ones the screens use.
        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        // What the viewer watched earlier; the remote hands its answers back on the main looper, which idleUntil runs.
        val watched = GlobalScope.async {
            // Both episodes are reported one after the other within the same coroutine.
            listOf("1011", "2011").forEach {
                graph.ottRemoteService.updatePlaybackStatus("device-1", PlaybackStatusUpdate(it, 60_000, 60, VideoStreamCounterType.INCREMENT_UPDATE, null))
            }
        }
        // The reports must be stored before the page opens, or its first load would list fewer
        // than two.
        assertTrue(StartSupport.idleUntil { watched.isCompleted })

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.account
        assertTrue(StartSupport.idleUntil {
            // Retried until the TabLayout exists and its my views tab accepts the click.
            Screen.find<TabLayout>(main.window.decorView)?.getTabAt(OttAccountTab.TAB_MY_VIEWS.position)?.view?.performClick() == true
        })
        assertTrue(StartSupport.idleUntil { list(main)?.adapter?.itemCount == 2 })

        // Taps the first remove label found in the list; the row count must then drop to one.
        assertTrue(StartSupport.idleUntil { Screen.tap(list(main)!!, main.getString(R.string.list_remove)) })
        assertTrue(StartSupport.idleUntil { list(main)?.adapter?.itemCount == 1 })
        // The undo action is not inside the list, so the search starts from the window's decor
        // view.
        assertTrue(StartSupport.idleUntil { Screen.tap(main.window.decorView, main.getString(R.string.undo)) })
        assertTrue(StartSupport.idleUntil { list(main)?.adapter?.itemCount == 2 })

        assertTrue(StartSupport.idleUntil { Screen.tap(list(main)!!, main.getString(R.string.list_remove)) })
        // Moves the paused main looper's clock on five seconds, past the undo message, so the
        // second removal is left to stand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(StartSupport.idleUntil {
            // A fresh backend read starts on each poll, with a bound of 2_000 on the inner wait.
            // The outer check passes only once the backend holds one item and the list shows one
            // row.
            val views = GlobalScope.async { graph.ottRemoteService.getMyViews() }
            StartSupport.idleUntil(2_000) { views.isCompleted } && views.getCompleted().getOrThrow().items.size == 1 &&
                list(main)?.adapter?.itemCount == 1
        })
    }

    /**
     * Null until a MyViewsFragment with a view is shown, which lets each poll above simply retry.
     */
    private fun list(main: android.app.Activity): RecyclerView? =
        StartSupport.shownFragments(main).filterIsInstance<MyViewsFragment>().firstOrNull()?.view?.let { Screen.find<RecyclerView>(it) }
}
