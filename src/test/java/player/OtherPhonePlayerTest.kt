/*
 * Resolves a universal link to a video item, registers a listener that records each player event's
 * type on the component container's bus, then launches the player activity with a live request for
 * the stub backend's stream. The media3 player is read from the activity's content view. The test
 * checks the player's media item, waits for a buffering event, and then ties playWhenReady to the
 * activity being resumed and paused.
 */
package player

import android.app.Application
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.brivevex.cbcapplication.video.CBCVideoPlayerActivity
import com.lannovo.ui.component.ComponentContainer
import je.EventListener
import je.PlayerEvent
import links.TvUniversalLinkResolver
import ne.LiveRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.StartSupport
import java.io.File

/**
 * The other version's phone player: opened on a request and a video, it plays the backend stand-in's stream, posts the
 * player's events on the bus, and pausing the screen pauses the video.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherPhonePlayerTest {

    @Test
    fun playsTheStreamAndPausesWithTheScreen() {
        val base = StartSupport.selectStubBackend().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // blockingFirst waits for the resolver's first result; the cast throws if that link
        // resolves to anything but a VideoItem.
        val video = TvUniversalLinkResolver(app).resolve("open/harbour-lights/s1e1").blockingFirst() as items.VideoItem
        val events = mutableListOf<PlayerEvent.Type>()
        // Registered before the activity is set up, so events posted during setup are recorded
        // too.
        ComponentContainer.getInstance().getPlayerEventBus().register(PlayerEvent::class.java,
            object : EventListener<PlayerEvent> { override fun onEvent(event: PlayerEvent) { events += event.type } })

        val intent = CBCVideoPlayerActivity.createIntent(app, LiveRequest("${base}media/stream/1011.m3u8"), video)
        val controller = Robolectric.buildActivity(CBCVideoPlayerActivity::class.java, intent).setup()
        val exo = (controller.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!
            .getChildAt(0) as PlayerView).player!!
        assertEquals("${base}media/stream/1011.m3u8", exo.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(StartSupport.idleUntil { PlayerEvent.Type.BUFFERING in events })
        assertTrue(exo.playWhenReady)
        StartSupport.savePng(controller.get(), File("target/start/CBCVideoPlayerActivity.png"))

        controller.pause()
        assertFalse(exo.playWhenReady)
        controller.destroy()
    }
}
