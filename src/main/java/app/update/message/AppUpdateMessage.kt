package app.update.message

import androidx.annotation.DrawableRes
import app.R
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import displaymode.AppDisplayMode

/**
 * Model for app update messages.
 * */
data class AppUpdateMessage(
    val isDismissible: Boolean = true,
    @DrawableRes val iconDrawableRes: Int = R.drawable.ic_info_filled,

    val title: String,
    val message: String,
    val imageUrl: String? = null,
    val imageContentDescription: String? = null,
    val primaryButton: AppButton,
    val secondaryButton: AppButton? = null,
    val displayMode: AppDisplayMode,
    val screenType: ScreenType,
    val appMandatoryUpdate: AppMandatoryUpdate
)
