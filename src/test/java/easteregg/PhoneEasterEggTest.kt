package easteregg

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.easteregg.EasterEggSystemDesignAlertsFragment
import app.easteregg2.EasterEggSystemDesignButtonsFragment
import app.injection.App
import app.injection.AppComponent
import ca.cbc.android.cbctv.R
import com.urbanairship.Autopilot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ott.android.feature.easteregg.EasterEggDialogFragment
import ott.android.feature.easteregg.appreview.EasterEggAppReviewDialogFragment
import ott.android.feature.easteregg.b2ctools.EasterEggB2CToolsDialogFragment
import ott.android.feature.easteregg.featureflags.EasterEggFeatureFlagFragment
import ott.android.feature.easteregg.systemdesign.dialog.EasterEggSystemDesignDialogFragment
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.splash.views.activities.SplashScreenActivity

/**
 * On the phone, the easter egg's link (https://…/debug, LinkType.EASTER_EGG), opened from outside, goes through the splash to
 * MainActivity, which shows the easter egg dialog; the viewer taps its entries. The app review tool shows the stored review
 * prompt values and sets one through its number picker; the B2C tools sign in a test account; the header's image opens the
 * system design gallery on its buttons, its Alerts tab shows each alert in its own slot, and on its Page headers tab a sponsor
 * whose image fails shows its name with the trailing icon at the icon size. The feature flags open as a page
 * of the main screen, whose toolbar then shows the page's title and the back icon.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneEasterEggTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theAppReviewToolSetsTheStoredCounters() {
        val main = openEasterEgg(backend)
        val screen = openTool<EasterEggAppReviewDialogFragment>(main, "App review").requireDialog().window!!.decorView
        assertTrue(StartSupport.idleUntil { shownText(screen).contains("Media viewed: 0") })

        tap(screen, "Set media viewed")
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        allViews(picker.window!!.decorView).filterIsInstance<NumberPicker>().single().value = 4
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(StartSupport.idleUntil { shownText(screen).contains("Media viewed: 4") })
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals(4, (app.generatedComponent() as AppComponent).appReviewPromptState.mediaViewedCount)
    }

    @Test
    fun theB2cToolsSignInTheMemberTestAccount() {
        val main = openEasterEgg(backend)
        // The member test account, created on the account server (with the app's client token).
        val accounts = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).environmentRepository.label
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(accounts + "id/v3/accounts").post(okhttp3.RequestBody.create(null,
            """{"email":"qa.user1@test.example","password":"PLACEHOLDER_PASSWORD","firstName":"QA","lastName":"Member"}"""))
            .header("Authorization", "Bearer client").build()).execute().close()
        val screen = openTool<EasterEggB2CToolsDialogFragment>(main, "B2C tools").requireDialog().window!!.decorView
        assertTrue(StartSupport.idleUntil { shownText(screen).contains("Signed-in test account: ") })

        tap(screen, "Sign in as the member test account")

        assertTrue(StartSupport.idleUntil { shownText(screen).contains("Signed-in test account: Member") })
        assertEquals("Login succeeded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHeaderImageOpensTheSystemDesignGallery() {
        val main = openEasterEgg(backend)
        allViews(easterEggWindow(main)).first { it.contentDescription == "System design" }.performClick()

        assertTrue(StartSupport.idleUntil {
            val shown = StartSupport.shownFragments(main)
            shown.any { it is EasterEggSystemDesignDialogFragment } && shown.any { it is EasterEggSystemDesignButtonsFragment && it.view != null }
        })
    }

    @Test
    fun theAlertsTabShowsEachAlertInItsOwnSlot() {
        val main = openEasterEgg(backend)
        val gallery = openSystemDesignGallery(main)
        tap(gallery.requireDialog().window!!.decorView, "Alerts")

        lateinit var alerts: ViewGroup
        assertTrue(StartSupport.idleUntil {
            (StartSupport.shownFragments(main).filterIsInstance<EasterEggSystemDesignAlertsFragment>().firstOrNull()?.view as? ViewGroup)?.also { alerts = it } != null
        })
        assertTrue(StartSupport.idleUntil { shownText(alerts.getChildAt(0)).contains("Basic title text") })
        assertTrue(shownText(alerts.getChildAt(1)).contains("Votre compte n'a pu être validé."))
        assertTrue(shownText(alerts.getChildAt(2)).contains("Selon l’entente de webdiffusion"))
        // The pager gives the tab the dialog's room, and the alerts stand one under another, each drawn.
        assertTrue((0..2).all { alerts.getChildAt(it).width > 0 && alerts.getChildAt(it).height > 0 })
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun theSponsorWithoutImageShowsTheTrailingIconAtTheIconSize() {
        val main = openEasterEgg(backend)
        val screen = openSystemDesignGallery(main).requireDialog().window!!.decorView
        tap(screen, "Page headers")

        // The sponsor's image can't load, so its name shows with the trailing icon, drawn at the icon size.
        lateinit var icon: android.graphics.drawable.Drawable
        assertTrue(StartSupport.idleUntil {
            allViews(screen).filterIsInstance<TextView>().firstNotNullOfOrNull { if (it.text.toString() == "Sample Motors") it.compoundDrawables[2] else null }?.also { icon = it } != null
        })
        val size = main.resources.getInteger(R.integer.iconSize)
        assertEquals(android.graphics.Rect(0, 0, size, size), icon.bounds)
    }

    @Test
    fun theFeatureFlagsPageShowsTheToolbarsBackIcon() {
        val main = openEasterEgg(backend)
        val toolbar = main.requireViewById<View>(R.id.navigationBinding)
        val backIcon = toolbar.requireViewById<View>(R.id.navIcon)
        assertEquals(View.GONE, backIcon.visibility)

        openTool<EasterEggFeatureFlagFragment>(main, "Feature flags")

        assertTrue(StartSupport.idleUntil(2_000) { toolbar.requireViewById<TextView>(R.id.titleText).text.toString() == "Feature flags" })
        assertEquals(View.VISIBLE, backIcon.visibility)
    }
}

/** Opens the easter egg's link from outside: the splash it resolves to, the MainActivity it opens, and the dialog shown. */
internal fun openEasterEgg(backend: StubBackend): MainActivity {
    val app = ApplicationProvider.getApplicationContext<App>()
    // Airship takes off as the process starts (androidx.startup, which the host doesn't run): the easter egg's view model reads it.
    Autopilot.automaticTakeOff(app)
    StartSupport.selectStubBackend(backend)
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://broadcaster.example/debug")).addCategory(Intent.CATEGORY_BROWSABLE)
    assertTrue(app.packageManager.queryIntentActivities(link, 0).any { it.activityInfo.name == SplashScreenActivity::class.java.name })
    Robolectric.buildActivity(SplashScreenActivity::class.java, link.setClassName(app, SplashScreenActivity::class.java.name)).setup()
    val started = shadowOf(app)
    assertTrue(StartSupport.idleUntil { started.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
    val main = Robolectric.buildActivity(MainActivity::class.java, started.nextStartedActivity).setup().get()
    assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is EasterEggDialogFragment && it.view != null } })
    return main
}

/** Taps the header's image and gives the system design gallery that it opens, once shown. */
internal fun openSystemDesignGallery(main: MainActivity): EasterEggSystemDesignDialogFragment {
    allViews(easterEggWindow(main)).first { it.contentDescription == "System design" }.performClick()
    lateinit var gallery: EasterEggSystemDesignDialogFragment
    assertTrue(StartSupport.idleUntil {
        StartSupport.shownFragments(main).filterIsInstance<EasterEggSystemDesignDialogFragment>().firstOrNull { it.view != null }?.also { gallery = it } != null
    })
    return gallery
}

/** The easter egg dialog's window. */
internal fun easterEggWindow(main: MainActivity): View =
    StartSupport.shownFragments(main).filterIsInstance<EasterEggDialogFragment>().single().requireDialog().window!!.decorView

/** Taps the easter egg's [entry] and gives the tool that it opens, once shown. */
internal inline fun <reified T : Fragment> openTool(main: MainActivity, entry: String): T {
    tap(easterEggWindow(main), entry)
    lateinit var tool: T
    assertTrue(StartSupport.idleUntil {
        StartSupport.shownFragments(main).filterIsInstance<T>().firstOrNull { it.view != null }?.also { tool = it } != null
    })
    return tool
}

/** A tap on the entry that shows [text] (the row or button holding it). */
internal fun tap(screen: View, text: String) {
    val label = allViews(screen).filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }
    (if (label.isClickable) label else label.parent as View).performClick()
    StartSupport.idleUntil(200) { false }
}

internal fun allViews(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

private fun shownText(view: View): String = allViews(view).filterIsInstance<TextView>().filter { it.isShown }.joinToString("\n") { it.text }
