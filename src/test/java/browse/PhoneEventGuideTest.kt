package browse

import account.PhoneStart
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ca.cbc.android.cbctv.R
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ott.android.feature.solsaro.SolsaRoFragment
import start.StartSupport
import stubbackend.StubBackend

/**
 * On the phone: an event guide link that MainActivity is started with opens the event guide page, which loads the
 * day's guide from the stand-in and lists its header, its event filters, its calendar days and the day's events; a day
 * without events shows the empty state, its text in the row's title. A tap on the event filters row opens the filter sheet; a filter picked there and
 * applied narrows the day's list.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneEventGuideTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun anEventGuideLinkListsTheDaysEventsAndAnEmptyDay() {
        // An event guide link opens the event guide destination with its key, date and filters as its arguments.
        val main = StartSupport.startPhone(backend, "https://example.org/event-guide/events?date=2025-10-18")

        // After the header, the event filters and the calendar rows, the day's lineup title and its event.
        assertTrue(StartSupport.idleUntil {
            val list = StartSupport.shownFragments(main).filterIsInstance<SolsaRoFragment>().firstOrNull()?.view?.let(::firstList)
            val rows = list?.adapter?.itemCount ?: 0
            if (rows == 5) list?.scrollToPosition(rows - 1)
            rows == 5 && "Autumn Gala" in texts(list!!)
        })

        // The calendar row's first day (three days before) has no event: the page shows that day's empty state in place
        // of the lineup.
        val list = StartSupport.shownFragments(main).filterIsInstance<SolsaRoFragment>().first().requireView().let(::firstList)!!
        list.scrollToPosition(2)
        StartSupport.idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        val days = firstList(list.findViewHolderForAdapterPosition(2)!!.itemView)!!
        days.scrollToPosition(0)
        StartSupport.idleUntil { days.findViewHolderForAdapterPosition(0) != null }
        firstText(days.findViewHolderForAdapterPosition(0)!!.itemView)!!.performClick()
        assertTrue(StartSupport.idleUntil {
            val rows = list.adapter?.itemCount ?: 0
            if (rows == 4) list.scrollToPosition(3)
            rows == 4 && list.findViewHolderForAdapterPosition(3) != null
        })
        // The empty state's text is in the row's title.
        assertTrue(list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.rowTitle)!!.text.isNotEmpty())
    }

    @Test
    fun aFilterPickedInTheSheetNarrowsTheDaysList() {
        val main = StartSupport.startPhone(backend, "https://example.org/event-guide/events?date=2025-10-18")
        var list: RecyclerView? = null
        assertTrue(StartSupport.idleUntil {
            list = StartSupport.shownFragments(main).filterIsInstance<SolsaRoFragment>().firstOrNull()?.view?.let(::firstList)
            list?.adapter?.itemCount == 5 && list?.findViewHolderForAdapterPosition(1) != null
        })

        // The filters row (its "all events" label and filter icon) opens the sheet, which lists the day's filters.
        val filtersRow = PhoneStart.all(list!!.findViewHolderForAdapterPosition(1)!!.itemView, View::class.java).filterIsInstance<RootForTest>().first()
        filtersRow.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        assertTrue(StartSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(StartSupport.idleUntil { listOf("music", "kids").all { it in texts(sheet) } })

        // Kids, applied: the day has no kids event, so its empty state takes the lineup's place.
        firstList(sheet)!!.let { filters -> (0 until filters.childCount).map(filters::getChildAt) }
            .first { "kids" in texts(it) }.performClick()
        PhoneStart.all(sheet, TextView::class.java).first { it.text == "Apply" }.performClick()
        assertTrue(StartSupport.idleUntil { list!!.adapter?.itemCount == 4 })
    }

    private fun firstList(view: View): RecyclerView? = PhoneStart.all(view, RecyclerView::class.java).firstOrNull()

    private fun firstText(view: View): TextView? = PhoneStart.all(view, TextView::class.java).firstOrNull()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
