/*
 * Implements AppInstanceIdRepository by reading and writing the appInstanceId entry of
 * AppSettings, returning null from the getter when no value is held.
 */
package app.appinstance

import app.instanceid.AppInstanceIdRepository
import app.settings.AppSettings

class AppInstanceIdStore(
    private val appPreferences: AppSettings
) : AppInstanceIdRepository {
    override fun getAppInstanceId(): String? = appPreferences.appInstanceId.getValue()

    override fun setAppInstanceId(appInstanceId: String) {
        appPreferences.appInstanceId.setValue(appInstanceId)
    }
}
