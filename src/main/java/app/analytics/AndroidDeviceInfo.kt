/*
 * Supplies DeviceInfo values from Android sources. The app id is chosen once from the platform
 * type. The user tier is read live from TierSource on each call. The AppSet id is requested at
 * construction and filled in later by an asynchronous callback. The version string is reduced to
 * digits and dots.
 */
package app.analytics

import android.content.Context
import android.os.Build
import app.auth.TierSource
import app.config2.AppInfo
import app.device.PlatformDetector
import app.feed.Tier
import com.google.android.gms.appset.AppSet

class AndroidDeviceInfo(
    context: Context,
    private val userTierService: TierSource,
    private val buildConfigurationService: AppInfo
) : DeviceInfo {

    /**
     * Stays empty until the AppSet success listener runs, and stays empty if the task never
     * succeeds.
     */
    private var appSetId: String = ""
    /**
     * Fire TV is checked before Android TV, so a device that matches both reports the Fire TV id.
     */
    private val appId: String = when {
        with(PlatformDetector) { context.isFireTv() } -> "ott-firetv-app"
        PlatformDetector.isAndroidTv() -> "ott-androidtv-app"
        else -> "ott-android-app"
    }

    init {
        // Starts the lookup right away, so the id is usually ready before anything reads it.
        fetchAppSetId(context)
    }

    private fun fetchAppSetId(context: Context) {
        val client = AppSet.getClient(context)
        // Only a success listener is registered, so a failure leaves appSetId unchanged.
        client.appSetIdInfo.addOnSuccessListener { idInfo ->
            appSetId = idInfo.id // The retrieved AppSetId
        }
    }

    private val userSubscription: Tier
        get() = userTierService.tier

    override fun getUserTier(): GemAppAnalyticsPlugin.UserTier {
        return when {
            // Premium is tested before membership, so a user who is both is reported as PREMIUM.
            userSubscription.isPremium -> GemAppAnalyticsPlugin.UserTier.PREMIUM
            userSubscription.isMember -> GemAppAnalyticsPlugin.UserTier.AUTHENTICATED
            else -> GemAppAnalyticsPlugin.UserTier.FREE
        }
    }

    override fun getAppId(): String = appId

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getAppSetId(): String = appSetId

    override fun getVersionName(): String {
        // Keeps only digits and dots, then drops trailing dots; for example, "4.2.beta" becomes
        // "4.2." and then "4.2".
        return buildConfigurationService.appVersion.filter { it.isDigit() || it == '.' }.trimEnd('.')
    }

    override fun getPlatform(): String = "android"

    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
