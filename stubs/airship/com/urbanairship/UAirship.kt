// Stand-in for Urban Airship (push, not served): push is not rebuilt. Only the members that the
// program calls. Nothing is sent: the channel has no id until a push service registers one, and
// the contact keeps its named user and attributes in memory.
package com.urbanairship

import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contact.Contact
import com.urbanairship.push.PushManager

class UAirship private constructor(val airshipConfigOptions: AirshipConfigOptions) {

    val pushManager: PushManager = PushManager()
    val channel: AirshipChannel = AirshipChannel()
    val contact: Contact = Contact()

    companion object {
        @Volatile
        private var instance: UAirship? = null

        /** The instance made by [takeOff]; fails before it, as the program only calls it after. */
        @JvmStatic
        fun shared(): UAirship = checkNotNull(instance) { "Airship has not taken off" }

        /** Makes the instance with the autopilot's options and hands it to the autopilot. */
        @JvmStatic
        fun takeOff(options: AirshipConfigOptions, onReady: (UAirship) -> Unit): UAirship =
            UAirship(options).also {
                instance = it
                onReady(it)
            }
    }
}
