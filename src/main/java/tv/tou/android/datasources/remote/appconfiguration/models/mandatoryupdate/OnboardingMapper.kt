/*
 * Maps the remote onboarding section to its domain model, falling back field by field so even a
 * null section yields a complete object.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding

fun OnboardingModel?.toAppMandatoryUpdateOnboarding(): AppMandatoryUpdateOnboarding {
    return AppMandatoryUpdateOnboarding(
        title = this?.title.orEmpty(),
        image = this?.image?.toAppImage(),
        message = this?.message.orEmpty(),
        displayMode = this?.displayMode?.toAppDisplayMode() ?: AppDisplayMode.MODAL,
        primaryButton = this?.primaryButton?.toAppButton() ?: AppButton(),
        secondaryButton = this?.secondaryButton?.toAppButton() ?: AppButton(),
    )
}
