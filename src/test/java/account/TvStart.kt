package account

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.urbanairship.Autopilot
import org.junit.Assert.assertTrue
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import res.R
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.AccountFragmentTv
import tv.tou.android.authentication.views.SelectSignInFragmentTv
import tv.tou.android.subscription.views.SubscriptionMarketingFragmentTv
import tv.tou.android.home.views.activities.MainActivityTv

/** The TV launcher on the stand-in, and the viewer's way to the main page's sign-in tab (its account page). */
internal object TvStart {

    /** Starts MainActivityTv on [backend] and moves along the title navigation with the remote's D-pad to its sign-in item. */
    fun signInTab(backend: StubBackend): MainActivityTv {
        StartSupport.selectStubBackend(backend)
        Autopilot.automaticTakeOff(ApplicationProvider.getApplicationContext())
        StartSupport.idleUntil { true } // App's posted start work before the first activity
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a remote, no touch screen
        val tv = Robolectric.buildActivity(MainActivityTv::class.java).setup().get()
        lateinit var first: View
        assertTrue(StartSupport.idleUntil { find<Button>(tv.window.decorView, tv.getString(R.string.nav_catchup))?.also { first = it } != null })
        first.requestFocus()
        // Presses right along the items until the sign-in item's page, the account page, shows. A page that takes the focus once
        // it has loaded (the explore page's first card) gets no key here: the focus goes back to the item the viewer was on.
        var item = first
        var presses = 0
        while (StartSupport.shownFragments(tv).none { it is AccountFragmentTv && it.view != null } && presses++ < 20) {
            val focused = tv.window.decorView.findFocus()
            if (focused?.id == R.id.navigation_item_button) item = focused else item.requestFocus()
            press(tv, KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is AccountFragmentTv && it.view != null } })
        return tv
    }

    /**
     * The TV sign-in choice (SelectSignInFragmentTv) the way a signed-out viewer reaches it: the sign-in tab's account page,
     * its subscription tab (the TV offer) and the offer's sign-in button, pressed with the remote's centre key.
     */
    fun signInChoice(backend: StubBackend): MainActivityTv {
        val tv = signInTab(backend)
        focusTab(tv, tv.getString(R.string.account_tab_subscription))
        lateinit var signIn: Button
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<SubscriptionMarketingFragmentTv>().firstOrNull { it.view != null }
                ?.let { find<Button>(it.requireView(), tv.getString(R.string.nav_sign_in)) }?.also { signIn = it } != null
        })
        pressButton(tv, signIn)
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(tv).any { it is SelectSignInFragmentTv && it.view != null } })
        return tv
    }

    /** Focuses [button] and presses the remote's centre key on it. */
    fun pressButton(tv: MainActivityTv, button: View) {
        button.requestFocus()
        press(tv, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /** Presses the remote's centre key on the button that shows [text] in the dialog [step] (a window of its own). */
    fun pressInDialog(step: DialogFragment, text: String) {
        lateinit var button: Button
        assertTrue("no button $text", StartSupport.idleUntil {
            step.dialog?.window?.decorView?.let { find(it, text, Button::class.java) }?.also { button = it } != null
        })
        button.requestFocus()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { step.requireDialog().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DPAD_CENTER)) }
        StartSupport.idleUntil(200) { false }
    }

    /**
     * A press of the remote's [key]; a D-pad press that no view takes moves the focus, as the view root does, or with nothing
     * focused gives the screen its default focus.
     */
    fun press(tv: MainActivityTv, key: Int) {
        if (!tv.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))) {
            val direction = mapOf(KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT,
                KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN)[key]
            val focused = tv.window.decorView.findFocus()
            if (direction != null && focused == null) tv.window.decorView.restoreDefaultFocus()
            else if (direction != null) focused.focusSearch(direction)?.requestFocus(direction)
        }
        tv.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        StartSupport.idleUntil(200) { false }
    }

    /** The account page's tab titled [title] (a button of its tab list), focused as the D-pad does. */
    fun focusTab(tv: MainActivityTv, title: String) {
        lateinit var tab: Button
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(tv).filterIsInstance<AccountFragmentTv>().firstOrNull { it.view != null }
                ?.let { find<Button>(it.requireView(), title) }?.also { tab = it } != null
        })
        tab.requestFocus()
    }

    /** The first view of type [T] at or below [view] that shows [text]. */
    inline fun <reified T : TextView> find(view: View, text: String): T? = find(view, text, T::class.java)

    fun <T : TextView> find(view: View, text: String, type: Class<T>): T? = when {
        type.isInstance(view) && (view as TextView).text.toString() == text && view.isShown -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text, type) }
        else -> null
    }

    /** The texts shown at or below [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
