package fe

import android.content.Context
import app.device.PlatformDetector.isFireTv
import app.social.SocialLoginHolder
import device.DeviceSupport
import navigationbar.TabProvider

/**
 * The other version's device settings, read from the program's device detection on each call:
 * TV is a leanback device (Android TV or Fire TV), Fire TV the Amazon system feature.
 */
class ConfigStore(private val context: Context) {

    val isOnTV: Boolean
        get() = DeviceSupport.isSupportedDevice(context)

    val isOnFireTv: Boolean
        get() = context.isFireTv()

    /** On TV, lists that only show (a page's sponsors) take no focus: the D-pad stays on what opens. */
    fun shouldDisableFocus(): Boolean = isOnTV

    /** The Apple sign-in page: the program's social sign-in settings' address. */
    val appleSignInUrl: String
        get() = SocialLoginHolder.getService().configuration.appleLoginUrl

    /** The cast receiver: the one the debug menu set, else the program's configured receiver. */
    fun getCastReceiverApplicationId(): String =
        settings.getString(CAST_RECEIVER_ID, null) ?: TabProvider.configuration().castApplicationId()

    fun setCastReceiverApplicationId(id: String) = settings.edit().putString(CAST_RECEIVER_ID, id).apply()

    /** The page the launcher's home channel is rooted at, as the debug menu set it. */
    var channelRoot: ChannelRoot
        get() = ChannelRoot.valueOf(settings.getString(CHANNEL_ROOT, null) ?: ChannelRoot.HOME.name)
        set(value) = settings.edit().putString(CHANNEL_ROOT, value.name).apply()

    enum class ChannelRoot {
        HOME,
        LIVE
    }

    private val settings by lazy { context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE) }

    /** The launcher's home channel on TV is on unless this setting turns it off. */
    val isTvHomeChannelDisabled: Boolean
        get() = settings.getBoolean(TV_HOME_CHANNEL_DISABLED, false)

    /** The home channel on a tablet (no leanback launcher) is off unless the debug menu turns it on. */
    var isTabletHomeChannelEnabled: Boolean
        get() = settings.getBoolean(TABLET_HOME_CHANNEL_ENABLED, false)
        set(value) = settings.edit().putBoolean(TABLET_HOME_CHANNEL_ENABLED, value).apply()

    private companion object {
        const val SETTINGS = "other_version_config"
        const val TV_HOME_CHANNEL_DISABLED = "tv_home_channel_disabled"
        const val TABLET_HOME_CHANNEL_ENABLED = "tablet_home_channel_enabled"
        const val CAST_RECEIVER_ID = "cast_receiver_id"
        const val CHANNEL_ROOT = "channel_root"
    }
}
