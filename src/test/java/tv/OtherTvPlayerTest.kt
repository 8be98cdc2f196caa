/*
 * One test walks from the error screen to the player. The stub backend is started to get its base
 * URL, an episode is resolved into a video item, and both go into the error activity's intent.
 * Reload's started intent then builds TvVideoPlayerActivity. Its PlaybackFragment holds the
 * PlayerView whose player is checked for the same stream, and for how keys and back drive the
 * controls.
 */
package tv

import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.player.TvErrorStreamingActivity
import com.brivevex.cbcapplication.tv.player.TvVideoPlayerActivity
import items.ClBaseItem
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sb.PlaybackFragment
import start.StartSupport
import java.io.File

/**
 * The other version's TV player: its error screen's reload starts the player on the same request and video, which plays the
 * backend stand-in's stream; back first hides the controls a key showed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television")
class OtherTvPlayerTest {

    @Test
    fun reloadFromTheErrorScreenPlaysTheStream() {
        // start() gives the base URL, and stream URLs are formed by appending to it directly, so
        // it must end with a slash.
        val base = StartSupport.selectStubBackend().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // blockingFirst waits for the resolver's first result, so the video item is ready before
        // the intent is built.
        val video = TvUniversalLinkResolver(app).resolve("open/harbour-lights/s1e1").blockingFirst()
        val failed = Intent(app, TvErrorStreamingActivity::class.java)
            .putExtra("geo_error", true)
            .putExtra("video_fields", LiveRequest("${base}media/stream/1011.m3u8"))
            .putExtra("video_item", video as android.os.Parcelable)
        val error = Robolectric.buildActivity(TvErrorStreamingActivity::class.java, failed).setup().get()
        // With geo_error set to true, the error screen is expected to show the location error
        // title.
        assertTrue(StartSupport.shows(error.window.decorView, app.getString(R.string.tv_location_error_title)))
        error.findViewById<Button>(R.id.reload_button)!!.performClick()
        assertTrue(error.isFinishing)

        val started = shadowOf(error).nextStartedActivity
        assertEquals(TvVideoPlayerActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(TvVideoPlayerActivity::class.java, started).setup().get()
        val playback = player.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as PlaybackFragment
        val exo = (playback.requireView() as PlayerView).player!!
        // The URL matches the one put in video_fields, which shows reload passed the request on
        // unchanged.
        assertEquals("${base}media/stream/1011.m3u8", exo.currentMediaItem?.localConfiguration?.uri.toString())
        StartSupport.savePng(player, File("target/start/TvVideoPlayerActivity.png"))

        // Only the down event is sent, and it alone must show the controls.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(playback.isControlsShown)
        // The first back only hides the controls and leaves the activity running.
        player.onBackPressed()
        assertFalse(playback.isControlsShown)
        assertFalse(player.isFinishing)
    }
}
