/*
 * Connects the app's push setup to the Airship SDK. initialize stores the SDK push manager,
 * creates the Android notification channel on Android O and later, and installs a notification
 * provider built with the app icon and accent colour. It then sends the named user and membership
 * attributes to Airship contacts, and sends them again each time the auth session's tier flow
 * emits, all on the injected coroutine scope. Opt-in state lives in app settings, not in Airship.
 * requestRegistration acts only after initialize has stored a push manager.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.auth.TierSource
import app.databinding3.DimenIds
import app.databinding3.StringResources
import theme.ColorIds
import app.feed.Tier
import javax.inject.Provider
import auth.AuthSession
import app.push.airship.AirshipManager
import app.push.attributes.SegmentedAttributes
import app.push.notifications.ConfigNotificationProvider
import app.resources.ResourceProvider
import app.settings.AppSettings
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UrbanAirshipService(
    private val appContext: Context,
    private val preferences: AppSettings,
    private val resourcesService: ResourceProvider,
    private val userTierService: TierSource,
    private val ottAuthenticationService: Provider<AuthSession>,
    private val urbanAirshipSegmentedAttributes: SegmentedAttributes,
    private val coroutineScope: CoroutineScope,
) : AirshipManager {
    /**
     * Stays null until initialize receives a non-null push manager; while null,
     * requestRegistration and applyAirshipConfig do nothing.
     */
    private var airship: PushManager? = null

    /**
     * Nothing is set up when airship or its push manager is null. Setup runs only once a non-null
     * value is stored, so later calls that read this.airship can rely on it.
     */
    override fun initialize(airship: UAirship?) {
        airship?.pushManager?.let {
            this.airship = it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(appContext)
            }
            applyAirshipConfig()
            collectUserTierChange()
            setSegmentedUserList()
        }
    }

    /**
     * Reads the stored flag instead of querying Airship; a missing value counts as not opted in.
     */
    override fun isOptedIn(): Boolean =
        preferences.urbanAirshipChannelIdTracked.getValue() ?: false

    override fun requestRegistration() {
        airship?.setUserNotificationsEnabled(true)
    }

    override fun setOptedIn(optedIn: Boolean) {
        preferences.urbanAirshipChannelIdTracked.setValue(optedIn)
    }

    /**
     * Reads from the shared Airship singleton rather than the push manager stored by initialize.
     */
    override fun getChannelId(): String = UAirship.shared().channel.id

    /**
     * Read fresh from the tier source on every access, so updateNamedUser uses the tier as it is
     * when it runs.
     */
    private val userTier: Tier get() = userTierService.tier

    private fun createAirshipConfig(): AirshipConfigOptions =
        AirshipConfigOptions.newBuilder()
            .applyDefaultProperties(appContext)
            .setNotificationIcon(DimenIds.notification_icon)
            .setNotificationAccentColor(resourcesService.getColorValue(ColorIds.notification_accent))
            .build()

    /**
     * Kept so that a repeated initialize cancels the old tier collector before starting a new one,
     * leaving one collector at a time.
     */
    private var userTierJob: Job? = null

    private fun createNotificationChannel(context: Context) {
        // The safe cast returns early and creates no channel if the system service is not a
        // NotificationManager.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val channelId = context.getString(StringResources.notification_channel_id)
        val channelName = context.getString(StringResources.notification_channel_name)
        val importance = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        val description = context.getString(StringResources.notification_channel_description)
        importance.setDescription(description)
        notificationManager.createNotificationChannel(importance)
    }

    /**
     * The emitted tier value is ignored; each emission only triggers a resend, and updateNamedUser
     * reads the tier from userTierService.
     */
    private fun collectUserTierChange() {
        userTierJob?.cancel()
        userTierJob = coroutineScope.launch {
            // The auth session is taken from the Provider inside the coroutine, so it is resolved
            // when the job starts, not when initialize is called.
            ottAuthenticationService.get().observeAuthSessionTiers().collect {
                setSegmentedUserList()
            }
        }
    }

    // set list of segmented attributes
    private fun setSegmentedUserList() {
        // Each call starts its own coroutine and returns at once; nothing waits for it or cancels
        // it, so two rapid calls can both run updateNamedUser.
        coroutineScope.launch { updateNamedUser() }
    }

    private suspend fun updateNamedUser() {
        // identify the named user, then set the segmented attributes
        urbanAirshipSegmentedAttributes.getNamedUserId()?.let {
            UAirship.shared().contact.identify(it)
        }

        // The membership attribute is set on every run to the current tier name.
        val editor = UAirship.shared().contact.editAttributes().setAttribute(
            urbanAirshipSegmentedAttributes.getMembershipAttributeKey(),
            urbanAirshipSegmentedAttributes.getUserTierName()
        )

        // The ever-premium attribute is only ever set here, never removed, so it stays after the
        // user leaves premium.
        if (userTier.isPremium) {
            editor.setAttribute(
                urbanAirshipSegmentedAttributes.getEverPremiumAttributeKey(),
                urbanAirshipSegmentedAttributes.getTrueValue()
            )
        }

        // The attribute edits collected on the editor are sent only by this apply call.
        editor.apply()
    }

    // applies the configuration to Airship
    private fun applyAirshipConfig() {
        // Runs only when a push manager is stored; the config is built anew on each call.
        airship?.apply() {
            setNotificationProvider(
                ConfigNotificationProvider(
                    appContext,
                    createAirshipConfig()
                )
            )
        }
    }
}
