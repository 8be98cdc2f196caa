package util

/**
 * Whether a social sign-in is running: SocialLoginActivity sets it when its provider's flow starts and
 * clears it when it returns its result.
 */
object LoginSession {
    @Volatile
    private var inProgress = false

    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }
}
