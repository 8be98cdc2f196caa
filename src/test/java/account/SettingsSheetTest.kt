/*
 * Tests the settings sheet of the account page with a restored session. The open helper taps the
 * settings button and waits until the child fragment tagged "settings" has bound list rows. The
 * row helper scrolls the RecyclerView until a child shows a label, and switchOf reads that row's
 * toggle. The test flips autoplay, closes and reopens the sheet to check the value, then signs out
 * through its row.
 */
package account

import android.accounts.AccountManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import app.login.LoginFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.OttAccountFragment
import tv.tou.android.settings.views.OttSettingsFragment

/**
 * The settings sheet on the phone, signed in: the account page's settings button opens it with its rows; a changed switch
 * is kept when the sheet opens again; its sign-out row signs out, the system account is gone and the page is the guest page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSheetTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aChangedSwitchIsKeptAndTheSignOutRowSignsOut() {
        // The viewer is stored before accountTab so that the start restores the session.
        ReturningViewer.store(ApplicationProvider.getApplicationContext())
        val main = PhoneStart.accountTab(backend)
        val graph = (main.application as App).generatedComponent() as AppComponent
        assertTrue(StartSupport.idleUntil { graph.authSession.isLoggedIn() })
        val page = PhoneStart.await(main) { it is OttAccountFragment } as OttAccountFragment
        val autoplay = main.getString(R.string.settingsAutoplayNextEpisode)

        var sheet = open(page)
        // Reading the current value first lets the test pass whatever the default is, since it
        // only expects the opposite afterwards.
        val before = switchOf(sheet, autoplay).isChecked
        switchOf(sheet, autoplay).performClick()
        PhoneStart.savePng(sheet.requireDialog().window!!.decorView, "phone-settings")
        sheet.requireView().findViewById<View>(R.id.settings_back)!!.performClick()
        // Waiting until the sheet is detached means the next open builds a new fragment, which
        // must read the kept value instead of holding it in memory.
        assertTrue(StartSupport.idleUntil { !sheet.isAdded })

        sheet = open(page)
        assertEquals(!before, switchOf(sheet, autoplay).isChecked)
        row(sheet, main.getString(R.string.settingsLogout)).performClick()

        assertTrue(StartSupport.idleUntil { !graph.authSession.isLoggedIn() && !sheet.isAdded })
        // Signing out must remove the system account that ReturningViewer added, leaving none.
        assertEquals(0, AccountManager.get(main).accounts.size)
        PhoneStart.await(main) { it is LoginFragment && it.isResumed }
        assertFalse(graph.authSession.isLoggedIn())
    }

    private fun open(page: OttAccountFragment): OttSettingsFragment {
        PhoneStart.tap(page.requireView(), page.getString(R.string.settingsTitle))
        lateinit var sheet: OttSettingsFragment
        assertTrue(StartSupport.idleUntil {
            (page.childFragmentManager.findFragmentByTag("settings") as? OttSettingsFragment)
                ?.takeIf { (it.view?.findViewById<RecyclerView>(R.id.settings_list)?.childCount ?: 0) > 0 }?.also { sheet = it } != null
        })
        return sheet
    }

    /** The row of the sheet's list that shows [label]. */
    private fun row(sheet: OttSettingsFragment, label: String): View {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.settings_list)!!
        lateinit var row: View
        assertTrue(label, StartSupport.idleUntil {
            val found = (0 until list.childCount).map(list::getChildAt).firstOrNull { label in TvStart.texts(it) }?.also { row = it }
            // A RecyclerView only has children for rows on screen, so each failed pass scrolls
            // half the list's height and tries again; the assertion message names the missing
            // label.
            if (found == null) list.scrollBy(0, list.height / 2)
            found != null
        })
        return row
    }

    private fun switchOf(sheet: OttSettingsFragment, label: String): SwitchMaterial =
        row(sheet, label).findViewById(R.id.toggleSwitch)!!
}
