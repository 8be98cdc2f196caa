package com.brivevex.cbcapplication.tv.alertdialog

import android.app.Application
import android.content.Intent
import android.widget.Button
import auth.AuthSession
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On TV: the forced-upgrade screen's button opens the store listing, the Amazon Appstore on
 * Fire TV (the container's config store asks the device) and the Play Store elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvForceUpgradeTest {
    @Test
    fun updateOpensTheStoreOfTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        // What App does when it starts; this screen never asks for the user's session.
        ComponentContainer.install(ComponentContainer(app, Provider<AuthSession> { error("no session") }, Provider { error("no account") }, Provider { error("no user") }, Provider { error("no backend") }))
        val activity = Robolectric.buildActivity(TvForceUpgradeActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.update_button)!!

        button.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("market://details?id=ca.cbc.android.cbctv", play.dataString)

        shadowOf(app.packageManager).setSystemFeature("amazon.hardware.fire_tv", true)
        button.performClick()
        assertEquals("amzn://apps/android?p=ca.cbc.android.cbctv", shadowOf(activity).nextStartedActivity.dataString)
    }
}
