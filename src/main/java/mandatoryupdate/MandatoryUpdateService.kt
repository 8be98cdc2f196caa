package mandatoryupdate

import android.os.Build
import app.config2.AppInfo
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdate
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdateConfig
import com.syvetro.fx.mandatoryupdate.models.Onboarding
import com.syvetro.fx.mandatoryupdate.models.Reminder
import com.syvetro.fx.mandatoryupdate.models.UpdateRequired
import configuration.MailingListHolder
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig

/**
 * Checks the configured mandatory updates against the installed version and the device's OS, and
 * shows the onboarding, reminder or forced update that applies (MandatoryUpdateChecker).
 */
class MandatoryUpdateService(
    private val mandatoryUpdateChecker: MandatoryUpdateChecker,
    private val mandatoryUpdateConfig: MailingListHolder<AppMandatoryUpdateConfig>,
    private val appInfo: AppInfo,
) {

    /**
     * True when an update screen was shown; callers then hold back what would open behind it.
     */
    suspend fun isUpdateRequired(): Boolean {
        val updates = mandatoryUpdateConfig.load().appMandatoryUpdates.map { it.toMandatoryUpdate() }
        return mandatoryUpdateChecker.check(MandatoryUpdateConfig(updates), appInfo.buildNumber, Build.VERSION.SDK_INT)
    }

    /**
     * The screens' texts and images stay in the configuration: MandatoryUpdateUIManager finds them
     * again by id.
     */
    private fun AppMandatoryUpdate.toMandatoryUpdate() = MandatoryUpdate(
        appId = id,
        onboarding = Onboarding(onboarding.image?.mediumUrl, onboarding.title, onboarding.message,
            onboarding.primaryButton.title, onboarding.secondaryButton.title),
        reminder = Reminder(reminder.frequencyInDays, reminder.title, reminder.message,
            reminder.primaryButton.title, reminder.secondaryButton.title),
        updateRequired = UpdateRequired(updateRequired.title, updateRequired.message, updateRequired.primaryButton.title),
        androidPlacement = "",
        androidVersionCodeMinimum = minimumTargetVersion,
        androidVersionNameMinimum = minimumTargetVersionName,
        androidVersionCodeTarget = targetVersion,
        androidVersionNameTarget = targetVersionName,
        iosVersionCodeMinimum = 0,
        releaseDate = startDate,
        targetDate = targetDate,
        remoteUrl = storeUrl,
        minOsVersion = targetOsVersion,
    )
}
