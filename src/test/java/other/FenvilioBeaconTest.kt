package com.fenvilio.sdk

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * J40: a reward leaves the client as a beacon; BeaconThread keeps it in the client's preferences
 * until the server has answered, then drops it. (The package itself runs in Duktape, whose native
 * library has no build for the test machine, so the test starts at the harness's beacon call.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FenvilioBeaconTest {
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
