/*
 * Converts the remote list of mandatory-update entries into the domain config and replaces each
 * missing id, version or URL with a fixed default. Each entry hands its four screen sections to
 * the sibling mappers. Both of its dates are parsed through toDate with one shared UTC ISO-instant
 * formatter.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import app.util.date.DateParser
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig

fun List<MandatoryUpdateModel>?.toAppMandatoryUpdateConfig(): AppMandatoryUpdateConfig? {
    // A null list yields a null config, while an empty list yields a config holding an empty list.
    return this?.let {
        // Built once per call and reused for the start and target dates of every entry.
        val dateTimeFormatter = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC)

        val configsList = it.map { config ->
            AppMandatoryUpdate(
                id = config.id.orEmpty(),
                onboarding = config.onboarding.toAppMandatoryUpdateOnboarding(),
                reminder = config.reminder.toAppMandatoryUpdateReminder(),
                updateRequired = config.updateRequired.toAppMandatoryUpdateRequired(),
                osUpdateRequired = config.osUpdateRequired.toAppMandatoryOSUpdateRequired(),
                targetOsVersion = config.targetOsVersion ?: 1,
                minimumTargetVersion = config.minimumTargetVersion ?: 1,
                minimumTargetVersionName = config.minimumTargetVersionName.orEmpty(),
                targetVersion = config.targetVersion ?: 1,
                targetVersionName = config.targetVersionName.orEmpty(),
                startDate = config.startDate.toDate(dateTimeFormatter),
                targetDate = config.targetDate.toDate(dateTimeFormatter),
                storeUrl = config.storeUrl.orEmpty(),
            )
        }
        AppMandatoryUpdateConfig(appMandatoryUpdates = configsList)
    }
}

// Falls back to the current date when the value is missing or cannot be parsed.
fun String?.toDate(dateTimeFormatter: DateTimeFormatter): Date {
    val localDate = this?.let {
        DateParser.parse(it, dateTimeFormatter)?.toInstant(ZoneOffset.UTC)
    }
    return if (localDate != null) {
        Date.from(localDate)
    } else {
        // Evaluated separately on each call, so when both startDate and targetDate are missing
        // they can differ by a few milliseconds.
        Date()
    }
}
