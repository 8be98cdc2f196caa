package player

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.syvetro.fx.player.controller.models.PlayerControllerState
import deeplink.startFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.core.PlaybackContext
import result.Result
import start.StartSupport
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent
import tv.tou.android.video.VideoFullscreenActivity

/**
 * The player screen: the show page's play action (the show's kit selects the episode and lets it start; the page's
 * bundle goes through navigateToWithArguments) becomes the intent that opens VideoFullscreenActivity; the screen is
 * injected from the graph, inflates its skins, and the graph's one player plays the episode from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {

    @Test
    fun showPagePlayOpensThePlayerScreenAndPlaysTheEpisode() {
        val backend = StartSupport.selectStubBackend()
        try {
            val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
            val states = mutableListOf<PlayerControllerState>()
            graph.playerController.eventsService.addPlayerStateListener("test") { states += it }

            // The show page: its kit loads the show, the episode is chosen and may start (OttShowViewModel.onItemClickedForPlayback).
            val kit = graph.showServiceKitRegistry.acquireShowServiceKit("harbour-lights")
            runBlocking { kit.showService.loadShowContent("harbour-lights", "", null) }
            assertTrue(StartSupport.idleUntil(10_000) { kit.showService.getItem("1011") != null })
            kit.showService.selectItem("1011", true)
            val context = PlaybackContext()
            assertEquals(Result.Success(true), runBlocking { kit.showPlaybackValidatorService.tryPlayback(context) })

            // Its hand-off (OttShowFragment.handlePlayback): the bundle, the feature event, the intent.
            var event: NavigationEvent? = null
            CoroutineScope(Dispatchers.Main).launch { event = graph.navigationEventEmitter.navigationEvents.first() }
            graph.navigationActions.navigateToWithArguments(Bundle().apply {
                putParcelable("vod_playback_context", context)
                putString("vod_program_key", "harbour-lights")
                putString("analytics_page_tracking_name", "show")
            })
            assertTrue(StartSupport.idleUntil(5_000) { event != null })
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            (event as NavigationEvent.FeatureNavigationEvent).startFeature(caller)

            val screen = Robolectric.buildActivity(VideoFullscreenActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
            // The player's clock moves with the main looper's (as in PlayEpisodeTest).
            StartSupport.runFor(15_000) { PlayerControllerState.PLAYING_CONTENT in states }
            assertTrue(states.toString(), PlayerControllerState.PLAYING_CONTENT in states)
            val played = graph.playerController.playlistService.getCurrentItem()?.playableMedia?.mediaUri.toString()
            assertTrue(played, played.endsWith("/ott/media/stream/1011.m3u8"))
            // The player's title area reads the episode playing.
            assertEquals("The Return", screen.get().findViewById<TextView>(R.id.titleText)!!.text.toString())
        } finally {
            backend.shutdown()
        }
    }
}
