/*
 * Implements AirshipManager with no effect: every setter and request is empty, opt-in reads a
 * false flag nothing changes, and the channel id is empty.
 */
package app.push

import app.push.airship.AirshipManager
import com.urbanairship.UAirship

class NoOpAirshipService : AirshipManager {
    override fun initialize(airship: UAirship?) {}

    private var enabled = false
    override fun isOptedIn(): Boolean = enabled
    override fun setOptedIn(optedIn: Boolean) { }
    override fun getChannelId(): String = ""
    override fun requestRegistration() { }
}
