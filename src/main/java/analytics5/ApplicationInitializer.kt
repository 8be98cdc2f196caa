package analytics5

import android.app.Application

/**
 *  Initialize the service with application
 */
interface ApplicationInitializer {
    /**
     * Takes the Application, not an Activity, so the setup applies app-wide.
     */
    fun initialize(application: Application)
}
