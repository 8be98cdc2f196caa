/*
 * Rewrites the StubBackend's settings to carry one mandatory-update entry, then starts the phone's
 * main screen and looks for its dialogs by their text. Each test picks a target version relative
 * to the installed build and a target date before or after now. A target one above the installed
 * build shows the fullscreen forced screen once the date has passed and the modal notice before
 * it; a target equal to the installed build shows neither. demandUpdate must run before startPhone
 * so the settings are in place when the app reads them.
 */
package platform

import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.home.views.activities.MainActivity

/**
 * The phone start with settings that demand an update of the installed build: past its target date the forced
 * update shows, before it the notice, and a build that has reached the target shows neither; the main screen can
 * then be left.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MandatoryUpdateTest {

    private val backend = StubBackend()
    /**
     * The build number the app reports for itself; every target version below is derived from it.
     */
    private val installed = AppConfig().buildNumber

    @After
    fun tearDown() = backend.shutdown()

    /** The stand-in's settings ask builds below [targetVersion] to update by [targetDate]. */
    private fun demandUpdate(targetVersion: Int, targetDate: Instant) {
        // Builds one screen's JSON; the message keeps the %TARGETVERSION% token, which the first
        // test expects to read back as the target number, for example "Install version 43." when
        // the installed build is 42.
        fun screen(title: String, mode: String) = """{"title": "$title", "message": "Install version %TARGETVERSION%.",
            "displayMode": "$mode", "primaryButton": {"title": "Update", "action": "Update"},
            "secondaryButton": {"title": "Later", "action": "Dismiss"}}"""
        // The start date is thirty days back, so in every test the entry is already active and
        // only the target date and version decide what shows.
        val update = """{"id": "next", "onboarding": ${screen("A new version is out", "Modal")},
            "reminder": {"frequencyInDays": 7, "title": "Reminder", "message": "", "displayMode": "Modal",
              "primaryButton": {"title": "Update", "action": "Update"}},
            "updateRequired": ${screen("This version is no longer supported", "Fullscreen")},
            "osUpdateRequired": ${screen("Update your system", "Fullscreen")},
            "minimumTargetVersion": 1, "targetVersion": $targetVersion, "targetOsVersion": 21,
            "startDate": "${Instant.now().minus(Duration.ofDays(30))}", "targetDate": "$targetDate",
            "storeUrl": "https://store.example/app"}"""
        // The entry is spliced in by plain text replacement, so the settings must contain exactly
        // "mandatoryUpdates": []; if they do not, replace changes nothing and no update is
        // demanded.
        backend.settings = backend.settings.replace("\"mandatoryUpdates\": []", "\"mandatoryUpdates\": [$update]")
    }

    /**
     * Returns the controller rather than the activity, so the last test can drive the activity
     * through its lifecycle.
     */
    private fun startPhone() = StartSupport.startPhoneController(backend)

    /**
     * True only if some dialog fragment's window currently shows the text; false when no dialog is
     * open.
     */
    private fun MainActivity.showsDialog(text: String) = supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .any { dialog -> dialog.dialog?.window?.decorView?.let { StartSupport.shows(it, text) } == true }

    @Test
    fun pastTheTargetDateTheForcedUpdateShows() {
        // Target one build above the installed one, with the date a day past: the forced update.
        demandUpdate(installed + 1, Instant.now().minus(Duration.ofDays(1)))
        val main = startPhone().get()
        assertTrue(StartSupport.idleUntil { main.showsDialog("This version is no longer supported") })
        assertTrue(main.showsDialog("Install version ${installed + 1}."))
    }

    @Test
    fun beforeTheTargetDateTheNoticeShows() {
        // Same target, but the date ten days ahead: only the notice.
        demandUpdate(installed + 1, Instant.now().plus(Duration.ofDays(10)))
        val main = startPhone().get()
        assertTrue(StartSupport.idleUntil { main.showsDialog("A new version is out") })
    }

    @Test
    fun anUpdatedBuildShowsNothingAndTheMainScreenCanBeLeft() {
        // The target equals the installed build, so nothing is due even though the date has
        // passed.
        demandUpdate(installed, Instant.now().minus(Duration.ofDays(1)))
        val controller = startPhone()
        // The condition never holds, so this just lets the looper run for the whole timeout,
        // giving any dialog time to appear before the absence checks.
        StartSupport.idleUntil(3_000) { false }
        assertFalse(controller.get().showsDialog("This version is no longer supported"))
        assertFalse(controller.get().showsDialog("A new version is out"))
        // Pausing and stopping the activity with no dialog in the way is what "the main screen can
        // then be left" means here.
        controller.pause().stop()
    }
}
