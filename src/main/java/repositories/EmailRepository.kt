package repositories

import result.Result

/** The signed-in user's email address. */
interface EmailRepository {
    /** Asks the backend to send the confirmation email again. */
    suspend fun resendEmailConfirmation(): Result<Unit>
}
