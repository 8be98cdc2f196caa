/*
 * Starts in-app purchase logging once enabled, choosing between two loggers. The choice depends on
 * the billing client version declared in the app's manifest meta-data and on a feature flag. Every
 * entry point first asks CrashShieldHandler whether this class already failed, and reports any
 * thrown error instead of letting it reach the caller.
 */
package app.billing2

import android.content.pm.PackageManager
import com.facebook.FacebookSdk as ApplicationContextHolder
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker as BillingSupport
import com.facebook.appevents.iap.InAppPurchaseAutoLogger as BillingLogger
import fensatix.CrashShieldHandler
import com.facebook.internal.FeatureManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * enable() is the only place the flag is set, so initialize() does nothing until enable() has run.
 * Once CrashShieldHandler has recorded a failure for this class, both methods return at once.
 */
object BillingClientInitializer {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        if (CrashShieldHandler.isReported(BillingClientInitializer::class.java)) {
            return
        }
        try {
            initialized.set(true)
            initialize()
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, BillingClientInitializer::class.java)
        }
    }

    @JvmStatic
    fun initialize() {
        if (CrashShieldHandler.isReported(BillingClientInitializer::class.java)) {
            return
        }
        try {
            if (initialized.get()) {
                // The newer logger is used only when the declared billing version is 2 or above
                // and the IapLoggingLib2 feature is on. Otherwise, including when no version is
                // declared, the older lifecycle-based tracker starts.
                if (isBillingVersionSupported() && FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                    BillingLogger.startIapLogging(ApplicationContextHolder.getApplicationContext())
                } else {
                    BillingSupport.startIapLogging()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, BillingClientInitializer::class.java)
        }
    }

    private fun isBillingVersionSupported(): Boolean {
        if (CrashShieldHandler.isReported(this)) {
            return false
        }
        try {
            val context = ApplicationContextHolder.getApplicationContext()
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val version =
                applicationInfo.metaData.getString("com.google.android.play.billingclient.version")
                    ?: return false

            // Only the major part is compared. For "2.0.3", split gives "2", so the result is
            // true; for "1.1" it is false. A non-numeric first part throws NumberFormatException,
            // which the Exception branch swallows, so the result is false.
            val firstNumber = version.split(".", limit = 3)[0].toInt()
            return firstNumber >= 2
        } catch (e: Exception) {
            // Do nothing
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, this)
        }
        return false
    }
}
