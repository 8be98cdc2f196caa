package browse

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.carousel.holders.BaseAdapter
import app.feed.FeedItem
import app.injection.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ott.android.component.shared.views.lineup.LineupView
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.OttHomeFragment

/**
 * On the phone, from the launcher: the home feed's "On now" lineup shows the stand-in's live channel, its card at the lineup's card size, with how far its
 * program is, and its promotion card opens its web address outside the app; a signed-out viewer's "My lineup" row is
 * hidden, so none of its placeholder cards shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeLineupCardsTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun onNowCardsShowProgressAndOpenTheirLinkAndMyLineupIsHiddenWhenSignedOut() {
        val main = StartSupport.startPhone(backend)
        val home = { StartSupport.shownFragments(main).filterIsInstance<OttHomeFragment>().firstOrNull() }
        val list = { home()?.view?.let(::firstList) }
        assertTrue(StartSupport.idleUntil { (list()?.adapter as? BaseAdapter)?.itemCount ?: 0 >= 5 })

        // The signed-out viewer's "My lineup" row takes no room: no placeholder card shows.
        val feed = list()!!
        val myLineup = (0 until feed.adapter!!.itemCount).first { (feed.adapter as BaseAdapter).items[it] is FeedItem.PersonalizedLineupItem }
        feed.scrollToPosition(myLineup)
        StartSupport.idleUntil { feed.findViewHolderForAdapterPosition(myLineup) != null }
        assertEquals(View.GONE, feed.findViewHolderForAdapterPosition(myLineup)!!.itemView.visibility)
        assertFalse(showsVisibly(feed, "District 31"))

        // The "On now" row: the live channel's card shows its program half way (30 of 60 minutes).
        val onNow = (feed.adapter as BaseAdapter).items.indexOfFirst { (it as? FeedItem.ContentItem)?.title == "On now" }
        feed.scrollToPosition(onNow)
        assertTrue(StartSupport.idleUntil { feed.findViewHolderForAdapterPosition(onNow)?.itemView?.let { StartSupport.shows(it, "Main channel") } == true })
        val row = feed.findViewHolderForAdapterPosition(onNow)!!.itemView
        val liveCard = cardShowing(row, "Main channel")!!
        // Two cards stand across the phone's width, less their spacing.
        assertTrue("${liveCard.width} of ${feed.width}", liveCard.width in feed.width / 3..feed.width / 2)
        val progress = firstOf<ProgressBar>(liveCard)!!
        assertEquals(View.VISIBLE, progress.visibility)
        assertTrue("${progress.progress}", progress.progress in 45..55)

        // The promotion card leaves the app for its web address.
        cardShowing(row, "Festival pass")!!.performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertTrue(StartSupport.idleUntil { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("https://festival.example/pass", app.nextStartedActivity.dataString)
    }

    private fun showsVisibly(view: View, text: String): Boolean = view.visibility == View.VISIBLE && when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { showsVisibly(view.getChildAt(it), text) }
        else -> false
    }

    /** The card view of [row]'s lineup that shows [title]. */
    private fun cardShowing(row: View, title: String): View? {
        val cards = firstOf<LineupView>(row)!!.recyclerView
        return (0 until cards.childCount).map(cards::getChildAt).firstOrNull { StartSupport.shows(it, title) }
    }

    private inline fun <reified T : View> firstOf(view: View): T? = firstOf(view, T::class.java)

    private fun <T : View> firstOf(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
        else -> null
    }

    private fun firstList(view: View): RecyclerView? = firstOf(view)
}
