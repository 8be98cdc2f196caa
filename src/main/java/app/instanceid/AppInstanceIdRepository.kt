package app.instanceid

/**
 * The app instance id, stored once it is known.
 */
interface AppInstanceIdRepository {
    fun getAppInstanceId(): String?

    fun setAppInstanceId(appInstanceId: String)
}
