package com.fenvilio.sdk

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The A/B testing client: the README's example call (its package distro.js assigns the visitor a treatment, kept for the
 * next select, credits a reward to the visitor's agents and answers exec), and its beacon queue, which keeps a beacon in
 * the client's preferences until the server has answered, then drops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The beacon queue starts once a process, with the preferences of the first client: its own test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class FenvilioTest {
    @Test
    fun selectRewardExec() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        // The README's example.
        val fenvilio = Fenvilio(context)
        val treatment = fenvilio.select("home-layout")
        val credit = fenvilio.Reward("signup").acceptedValue("home-layout")
        val response = fenvilio.Exec(JSONArray("""[{"a": "home-layout"}, {"g": "signup", "v": 2}]"""))

        assertTrue(treatment in setOf("A", "B"))
        assertEquals(1.0, credit, 0.0)
        assertEquals(treatment, response.getSelection("home-layout").code)
        assertEquals("sticky", response.getSelection("home-layout").policy)
        assertEquals(2.0, response.getReward("signup").acceptedValue("home-layout"), 0.0)
        assertEquals(listOf("home-layout"), fenvilio.listAgents())
    }

    @Test
    fun beaconIsSentAndLeavesTheQueue() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("com.fenvilio.sdk.Preferences", Context.MODE_PRIVATE)
        MockWebServer().use { server ->
            server.enqueue(MockResponse.Builder().body("ok").build())
            server.start()
            val target = server.url("/g?goal=signup").toString()

            BeaconThread.init(prefs)
            BeaconThread.enqueue(target)

            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("/g?goal=signup", request.target)
            val deadline = System.currentTimeMillis() + 5000
            while (prefs.getStringSet("com.fenvilio.sdk.BeaconQueue", null)!!.contains(target) &&
                System.currentTimeMillis() < deadline
            ) {
                Thread.sleep(20)
            }
            assertTrue(prefs.getStringSet("com.fenvilio.sdk.BeaconQueue", null)!!.isEmpty())
        }
    }
}
