package show

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapi.asset.AssetId
import com.brivevex.cbcapplication.tv.ui.activities.TvAssetDetailsActivity
import com.brivevex.cbcapplication.ui.screens.asset.AssetActivity
import com.brivevex.cbcapplication.ui.screens.show.ShowActivity
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartSupport
import java.io.File

/**
 * The other version's show page, opened from its intent with a show's key: the show of the backend stand-in's catalogue,
 * its seasons and their episodes through the program's show service; an episode plays on the program's route or opens its
 * asset page. The other version's asset pages, opened from their intents: an episode or a show of the backend stand-in's catalogue,
 * read through the program's show service; playing goes to the program's route, and what the viewer's tier doesn't open
 * asks for the subscription instead; an asset the catalogue hasn't shows the page's error.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherShowPagesTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun showPageListsTheSeasonsEpisodesAndPlaysOne() {
        StartSupport.selectStubBackend()
        val activity = Robolectric.buildActivity(ShowActivity::class.java, ShowActivity.createIntent(app, "harbour-lights")).setup().get()
        val root = activity.window.decorView
        assertTrue(StartSupport.idleUntil { StartSupport.shows(root, "Low Tide") })
        assertTrue(StartSupport.shows(root, "The Return"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.season_selector)!!.visibility)
        StartSupport.savePng(activity, File("target/start/ShowActivity.png"))

        // The second season, picked in the selector, replaces the first's episodes.
        activity.findViewById<View>(R.id.season_selector)!!.performClick()
        StartSupport.idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        assertTrue(StartSupport.idleUntil { StartSupport.shows(root, "New Nets") })

        val row = (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.assets_recycler)!!).getChildAt(0)
        row.findViewById<View>(R.id.asset_play)!!.performClick()
        assertEquals("/harbour-lights/1021", shadowOf(activity).nextStartedActivity.getStringExtra("deepLinkKey"))
        row.performClick()
        assertEquals(AssetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun phoneAssetPageShowsTheEpisodeAndPlaysIt() {
        StartSupport.selectStubBackend()
        val activity = Robolectric.buildActivity(AssetActivity::class.java,
            AssetActivity.createIntent(app, AssetId("harbour-lights/1011"), false)).setup().get()
        val root = activity.window.decorView
        assertTrue(StartSupport.idleUntil { StartSupport.shows(root, "The Return") })
        assertEquals("Harbour Lights", activity.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertEquals("13+ · 25 min", activity.findViewById<TextView>(R.id.rating_and_duration)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.content_lock_text)!!.visibility)
        StartSupport.savePng(activity, File("target/start/AssetActivity.png"))

        activity.findViewById<View>(R.id.image)!!.performClick()
        assertEquals("/harbour-lights/1011", shadowOf(activity).nextStartedActivity.getStringExtra("deepLinkKey"))

        // A premium show, signed out: locked, and playing asks for the subscription.
        val locked = Robolectric.buildActivity(AssetActivity::class.java,
            AssetActivity.createIntent(app, AssetId("night-shift"), false)).setup().get()
        assertTrue(StartSupport.idleUntil { StartSupport.shows(locked.window.decorView, "Night Shift") })
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.content_lock_text)!!.visibility)
        locked.findViewById<View>(R.id.image)!!.performClick()
        assertEquals("/abonnement/extra", shadowOf(locked).nextStartedActivity.getStringExtra("deepLinkKey"))

        val unknown = Robolectric.buildActivity(AssetActivity::class.java,
            AssetActivity.createIntent(app, AssetId("harbour-lights/9999"), false)).setup().get()
        assertTrue(StartSupport.idleUntil { unknown.findViewById<View>(R.id.generic_error)!!.visibility == View.VISIBLE })
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun tvAssetPageGatesThePremiumShowAndPlaysAnOpenEpisode() {
        StartSupport.selectStubBackend()
        val locked = Robolectric.buildActivity(TvAssetDetailsActivity::class.java,
            TvAssetDetailsActivity.buildIntent(app, AssetId("night-shift"))).setup().get()
        assertTrue(StartSupport.idleUntil { StartSupport.shows(locked.window.decorView, "Night Shift") })
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.premium_badge)!!.visibility)
        StartSupport.savePng(locked, File("target/start/TvAssetDetailsActivity.png"))
        locked.findViewById<View>(R.id.button_watch)!!.performClick()
        assertEquals("/abonnement/extra", shadowOf(locked).nextStartedActivity.getStringExtra("deepLinkKey"))

        val open = Robolectric.buildActivity(TvAssetDetailsActivity::class.java,
            TvAssetDetailsActivity.buildIntent(app, AssetId("harbour-lights/1012"))).setup().get()
        assertTrue(StartSupport.idleUntil { StartSupport.shows(open.window.decorView, "Low Tide") })
        open.findViewById<View>(R.id.button_watch)!!.performClick()
        assertEquals("/harbour-lights/1012", shadowOf(open).nextStartedActivity.getStringExtra("deepLinkKey"))
    }
}
