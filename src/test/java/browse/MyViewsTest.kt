/*
 * Drives OttMyViewsViewModel over an OttRemote bound to the StubBackend. Two playback reports
 * first put two watched items on the backend. The view model then loads them for a signed-in
 * viewer, and removing one must change both its UI state and what the backend returns. The UI
 * state is read only after idleUntil sees the expected count, because the loads run
 * asynchronously.
 */
package browse

import android.app.Activity
import app.device.currentDeviceConfig
import app.feed.Tier
import app.mapper.BadgeMapper
import app.mapper.CompletionStatusMapper
import app.mapper.LineupV2Mapper
import app.updates.UpdateCallbackRegistryImpl
import auth.AuthSession
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.PlaybackStatusUpdate
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType
import tv.tou.android.myviews.viewmodels.OttMyViewsViewModel

/** My views lists what the viewer watched on the backend stand-in; removing one drops it there too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyViewsTest {

    @Test
    fun removedViewLeavesTheScreenAndTheBackend() = onStubBackend { base ->
        val mappers = FeedMappers()
        val logger = mappers.logger
        val remote = stubRemote(
            base, myViewsDtoMapper = LineupV2Mapper(logger, BadgeMapper(logger), mappers.images, CompletionStatusMapper(logger)),
        )
        // Blocks until both reports are stored, so the view model's first load already sees two
        // items.
        runBlocking {
            listOf("1011", "1012").forEach {
                remote.updatePlaybackStatus("device-1", PlaybackStatusUpdate(it, 60_000, 60, VideoStreamCounterType.INCREMENT_UPDATE, null))
            }
        }
        // A dynamic proxy answers only isLoggedIn (true) and observeAuthSessionTiers (a single
        // MEMBER value). Any other call throws with the method's name, so the test fails if the
        // view model asks the session anything else.
        val signedIn = Proxy.newProxyInstance(AuthSession::class.java.classLoader, arrayOf(AuthSession::class.java)) { _, m, _ ->
            when (m.name) { "isLoggedIn" -> true; "observeAuthSessionTiers" -> flowOf(Tier.MEMBER); else -> error(m.name) }
        } as AuthSession
        // A real activity, created and set up by Robolectric, supplies the device configuration
        // given to the view model.
        val phone = currentDeviceConfig(Robolectric.buildActivity(Activity::class.java).setup().get())
        val viewModel = OttMyViewsViewModel(remote, signedOutTiers(), { signedIn }, UpdateCallbackRegistryImpl(), notCalled())
        viewModel.deviceConfig = phone
        idleUntil { viewModel.myViewsUiState.lineupItemUiStates.size == 2 }
        // Cards come newest first: 1012, reported second, leads the list.
        assertEquals(listOf("1012", "1011"), viewModel.myViewsUiState.lineupCards.map { it.navigation.url })

        viewModel.removeMyView("1011")
        // The removal is asynchronous too; polling for one remaining item waits for it to settle.
        idleUntil { viewModel.myViewsUiState.lineupItemUiStates.size == 1 }

        assertEquals(listOf("1012"), viewModel.myViewsUiState.lineupItemUiStates.map { it.itemUrl })
        assertEquals(listOf("1012"), viewModel.myViewsUiState.lineupCards.map { it.navigation.url })
        // Reads the backend directly to show that the removal reached it, not just the screen
        // state.
        assertEquals(listOf("1012"), runBlocking { remote.getMyViews() }.getOrThrow().items.map { it.assetUrl })
    }
}
