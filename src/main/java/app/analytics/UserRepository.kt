package app.analytics

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.AnalyticsUser
import preferences.GemAnalyticsPreferences
import remote.AnalyticsApi

/**
 * The ids the app's analytics send: the device's visitor id, the signed-in member's id (the rcId
 * kept at sign-in) and the member's analytics id, which the user API gives once per member. The
 * member's ids and tier stay until [clear], so a sign-out event still describes who signed out.
 */
class UserRepository(
    private val api: AnalyticsApi.User,
    private val preferences: GemAnalyticsPreferences,
    private val deviceInfo: DeviceInfo,
) {
    var userId: String = ""
        private set

    var accountId: String = ""
        private set

    var tier: GemAppAnalyticsPlugin.UserTier = GemAppAnalyticsPlugin.UserTier.FREE
        private set

    val deviceId: String
        get() = preferences.guestUserId().get()

    suspend fun fetchUserId() {
        val memberId = preferences.memberUserId().get()
        if (memberId.isEmpty()) return
        deviceInfo.getUserTier().takeIf { it != GemAppAnalyticsPlugin.UserTier.FREE }?.let { tier = it }
        if (memberId == accountId && userId.isNotEmpty()) return
        accountId = memberId
        val response = api.fetchUserId(AnalyticsUser(visitor = listOf(deviceId), plus = listOf(memberId)))
        userId = response.body()?.lr.orEmpty()
    }

    fun clear() {
        userId = ""
        accountId = ""
        tier = GemAppAnalyticsPlugin.UserTier.FREE
    }

    /** Forgets the member id kept at sign-in, so the next events are the visitor's. */
    suspend fun clearSession() {
        preferences.userRcId.set(null)
    }
}
