package browse

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.catchup.views.OttCatchUpFragment

/**
 * On the phone: the catch-up page, shown in MainActivity after the splash, takes its view model from the
 * activity's graph, loads the stand-in's catch-up lineups and lists them under the lineup key row.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneCatchUpTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun catchUpPageListsTheBackendLineups() {
        val main = StartSupport.startPhone(backend)

        val page = OttCatchUpFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertTrue(StartSupport.idleUntil {
            val list = page.getRecyclerView()
            list != null && (list.adapter?.itemCount ?: 0) > 1 && StartSupport.shows(list, "Drama")
        })
    }
}
