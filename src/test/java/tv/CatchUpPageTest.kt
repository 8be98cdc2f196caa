package tv

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.ListRow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ads.filter.AdsFilter
import app.environment.EnvironmentRegistry
import app.feed.CardItem
import app.injection.App
import app.injection.AppComponent
import app.mapper.CatchUpMapper
import app.ott.remote.OttRemoteSource
import browse.FeedMappers
import browse.idleUntil
import browse.injectMembers
import browse.notCalled
import browse.onStubBackend
import browse.signedOutTiers
import browse.stubRemote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resources.R
import rows.ShowsListRow
import rows.TitleRow
import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel
import tv.tou.android.catchup.views.CatchupFragmentTV
import tv.tou.android.home.views.activities.MainActivityTv

/**
 * On TV: the catch-up tab page, once started, loads the catch-up lineups from the backend stand-in and shows its
 * title row, then one row of show cards per lineup.
 */
@RunWith(RobolectricTestRunner::class)
class CatchUpPageTest {

    @Test
    fun catchUpPageShowsOneRowPerLineup() = onStubBackend { base ->
        val mappers = FeedMappers()
        val remote = stubRemote(base, catchUpDtoMapper = CatchUpMapper(mappers.lineups, mappers.logger))
        val tiers = signedOutTiers()
        val viewModel = OttCatchUpViewModel(OttRemoteSource(remote), tiers, AdsFilter(tiers)).apply { injectMembers() }
        val page = CatchupFragmentTV().apply {
            loggerService = mappers.logger
            uriNavigationUseCase = notCalled()
        }
        // The program's TV activity hosts the page, so the page's view-model factory (the activity's) accepts it. The program
        // reads this test's backend; its nav host stays created, as its Home page needs bindings' mapper to inflate.
        (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).environmentRepository
            .selectedEnvironment = EnvironmentRegistry.productionEnvironment.copy(name = "LOCAL", feedBaseUrl = base, isProd = false)
        val host = Robolectric.buildActivity(MainActivityTv::class.java).create()
        val activity = host.get()
        // The page's view model as the factory would hand it in, over this test's backend.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
                })[OttCatchUpViewModel::class.java]
            }
        }, false)

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page)
            .setMaxLifecycle(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!, Lifecycle.State.CREATED)
            .commitNow()
        host.start().postCreate(null).resume().visible()
        idleUntil { (page.adapter?.size() ?: 0) > 1 }

        val rows = (0 until page.adapter.size()).map { page.adapter.get(it) as ListRow }
        assertTrue(rows[0] is TitleRow)
        assertTrue(rows.drop(1).all { it is ShowsListRow })
        val shows = rows.drop(1).associate { row ->
            row.headerItem.name to (0 until row.adapter.size()).map { (row.adapter.get(it) as CardItem).itemId }
        }
        assertEquals(mapOf("Drama" to listOf("Harbour Lights", "Night Shift"), "Lifestyle" to listOf("North Kitchen")), shows)
        assertEquals(rows.size, page.verticalGridView.adapter?.itemCount)
    }
}
