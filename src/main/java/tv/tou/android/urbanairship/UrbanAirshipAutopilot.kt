/*
 * Configures the Airship push SDK at app startup. The SDK calls isReady, which waits until the
 * application context is the app's App class. createAirshipConfigOptions then pulls the push
 * manager and notification handler from the Hilt entry point and builds production options.
 * Finally, onAirshipReady attaches the handler and initializes the manager with the ready
 * instance.
 */
package tv.tou.android.urbanairship

import app.push.airship.AirshipManager
import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import dagger.hilt.android.EntryPointAccessors
import app.injection.App
import app.push.PushComponent
import app.push.PushNotificationHandler

class UrbanAirshipAutopilot : Autopilot() {

    /**
     * Assigned only in createAirshipConfigOptions, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urbanAirshipService: AirshipManager

    lateinit var urbanAirshipNotificationListener: PushNotificationHandler

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        airship.pushManager.setNotificationListener(urbanAirshipNotificationListener)
        urbanAirshipService.initialize(airship)
    }

    override fun isReady(context: Context) = context.applicationContext is App

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val pushComponent: PushComponent = EntryPointAccessors.fromApplication(context, PushComponent::class.java)
        urbanAirshipService = pushComponent.urbanAirshipService
        urbanAirshipNotificationListener = pushComponent.notificationHandler

        // setInProduction(true) is applied after the defaults, so it takes precedence over any
        // production flag they set.
        return AirshipConfigOptions.newBuilder()
            .applyDefaultProperties(context)
            .setInProduction(true)
            .build()
    }
}
