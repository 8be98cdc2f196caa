package easteregg

import androidx.compose.ui.platform.ComposeView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ott.android.feature.easteregg.networkdispatcher.NetworkDispatcherFragment
import start.StartSupport
import stubbackend.StubBackend

/**
 * On the phone, the easter egg's network dispatcher entry, tapped, opens that tool, which holds the calls that the program made
 * to the backend since the start, as the analytics listeners hear them.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NetworkDispatcherTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theNetworkDispatcherListsTheCallsToTheBackend() {
        val main = openEasterEgg(backend)

        val dispatcher = openTool<NetworkDispatcherFragment>(main, "Network dispatcher")

        assertTrue(dispatcher.networkEventStore.events.any { it.event.serviceName == "OttRemote" })
        // Its list page is composed from the graph's store.
        assertTrue(StartSupport.idleUntil { (dispatcher.view as ComposeView).hasComposition })
    }
}
