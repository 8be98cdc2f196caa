package browse

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ott.android.feature.hubpage.HubFragment
import start.StartSupport
import stubbackend.StubBackend

/**
 * On the phone: an experience link that MainActivity is started with opens the hub page of that section, which loads
 * the section from the stand-in and lists its header, its calls to action and its lineups.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneHubTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aHubPageListsItsSection() {
        // An experience link opens the hub destination with the section's name as its argument.
        val main = StartSupport.startPhone(backend, "https://example.org/experience/family")

        // The section's two lineups after its header and calls-to-action rows.
        assertTrue(StartSupport.idleUntil {
            val page = StartSupport.shownFragments(main).filterIsInstance<HubFragment>().firstOrNull()
            (page?.view?.let(::firstList)?.adapter?.itemCount ?: 0) >= 4
        })
    }

    private fun firstList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }
}
