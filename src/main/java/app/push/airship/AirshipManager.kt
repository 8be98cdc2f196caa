package app.push.airship

import com.urbanairship.UAirship

/**
 * Interface for managing Airship integration including initialization,
 * opt-in status management, and channel ID retrieval.
 */
interface AirshipManager {
    
    /**
     * Checks if the user has opted in to push notifications.
     *
     * @return `true` if the user has opted in, `false` otherwise.
     */
    fun isOptedIn(): Boolean
    
    /**
     * Sets the opt-in status for push notifications.
     *
     * @param optedIn `true` to opt in, `false` to opt out.
     */
    fun setOptedIn(optedIn: Boolean)
    
    /**
     * Retrieves the channel ID associated with the device.
     *
     * @return The channel ID as a string.
     */
    fun getChannelId(): String
    
    /**
     * Initializes the Airship integration.
     *
     * @param airship The UAirship instance.
     */
    fun initialize(airship: UAirship?)

    /**
     * Takes and returns nothing, so any registration outcome can only surface through side effects
     * or the other members.
     */
    fun requestRegistration()
}
