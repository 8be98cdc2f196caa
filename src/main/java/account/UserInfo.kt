package account

import app.feed.Tier

/** The signed-in user as the playback validators see it: tier, e-mail confirmation, id and name. */
interface UserInfo {
    val tier: Tier

    suspend fun isEmailConfirmationNeeded(): Boolean

    fun userId(): String?

    fun username(): String?
}
