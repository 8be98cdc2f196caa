package video.cast

/** The cast receiver application that the Cast framework starts on the device. */
class CastConfiguration(private val applicationId: String) {

    fun castApplicationId(): String = applicationId
}
