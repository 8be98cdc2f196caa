/*
 * Builds each of three blocking screens on a bare Application and presses its single button. On
 * the phone screens that button must start an ACTION_VIEW intent. That intent is checked only by
 * URI scheme: market for the upgrade, https for maintenance. The TV maintenance screen must show
 * its text resource and finish when its button is pressed.
 */
package com.brivevex.cbcapplication

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.alertdialog.TvMaintenanceModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The forced-upgrade screen sends the user to the store listing and the maintenance screen to
 * the maintenance page; neither lets the user past.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeAndMaintenanceScreensTest {
    @Test
    fun forcedUpgradeOpensTheStoreListing() {
        val activity = Robolectric.buildActivity(ForceUpgradeActivity::class.java).setup().get()
        // The message is compared as a String because TextView holds a CharSequence, which may be
        // styled.
        assertEquals(activity.getText(R.string.error_force_upgrade).toString(),
            activity.findViewById<TextView>(R.id.error_message)!!.text.toString())
        activity.findViewById<Button>(R.id.error_button)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // Only the scheme is checked, so the listing's package id is not tested here.
        assertEquals("market", next.data?.scheme)
    }

    @Test
    fun maintenanceOpensTheMaintenancePage() {
        val activity = Robolectric.buildActivity(MaintenanceModeActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.error_button)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https", next.data?.scheme)
        // The screen stays open under the started page instead of finishing.
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun tvMaintenanceShowsItsTextAndCloses() {
        val activity = Robolectric.buildActivity(TvMaintenanceModeActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.error_maintenance_mode_text),
            activity.findViewById<TextView>(R.id.message)!!.text.toString())
        // Its positive button is enough to finish it; nothing it may start is checked.
        activity.findViewById<Button>(R.id.positive_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
