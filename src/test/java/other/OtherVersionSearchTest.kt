/*
 * Opens SearchActivity with a search ContentItem and types into its SearchView. The first test
 * waits for a result title to appear on screen. The second test shuts the backend down after the
 * screen is built, then waits until the empty-content view is shown and the progress view is not.
 */
package other

import android.app.Application
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.lannovo.ui.view.search.SearchActivity
import model.data.core.content.ContentItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.StartSupport

/**
 * The other version's (com.lannovo) search screen sends what is typed (once long enough and settled) to the
 * program's backend search and lists the results; a search that fails (the stand-in gone) ends the loading.
 */
@RunWith(RobolectricTestRunner::class)
class OtherVersionSearchTest {
    @Test
    fun typedQueryListsTheBackendResults() {
        StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = SearchActivity.createIntent(app, ContentItem("Search", "search"))
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

        // submit is false, so only the text changes; the search has to follow from the text change
        // itself.
        activity.findViewById<SearchView>(ca.cbc.android.cbctv.R.id.search_query_view)!!.setQuery("harbour", false)
        assertTrue(StartSupport.idleUntil { StartSupport.shows(activity.window.decorView, "Harbour Lights") })
    }

    @Test
    fun aFailedSearchEndsTheLoading() {
        val backend = StartSupport.selectStubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = SearchActivity.createIntent(app, ContentItem("Search", "search"))
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // Shut down after setup but before typing, so the screen builds normally and only the
        // search request fails.
        backend.shutdown()

        activity.findViewById<SearchView>(ca.cbc.android.cbctv.R.id.search_query_view)!!.setQuery("harbour", false)
        // isShown is true only when the view and all its ancestors are visible, so both checks
        // reflect what is actually on screen.
        assertTrue(StartSupport.idleUntil {
            activity.findViewById<View>(ca.cbc.android.cbctv.R.id.search_empty_content)!!.isShown &&
                !activity.findViewById<View>(ca.cbc.android.cbctv.R.id.search_progress)!!.isShown
        })
    }
}
