/*
 * Supplies the Cast framework with the receiver application id, the media notification buttons and
 * the activity a notification tap opens. The app id is looked up on each request through a Hilt
 * entry point: when preferences report custom configuration enabled, the configured id is used,
 * otherwise the one from TabProvider's configuration.
 */
package tv.tou.android.shared.video.cast

import android.content.Context
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.syvetro.fx.cast.models.CastNotificationOptions
import com.syvetro.fx.cast.services.CastOptionsProvider
import dagger.hilt.EntryPoints
import video.cast.CastComponent
import navigationbar.TabProvider
import tv.tou.android.home.views.activities.MainActivity

/**
 * The compact indices 1 and 3 in getNotificationOptions point at toggle playback and stop casting
 * in the four-entry action list.
 */
class OttCastOptionsProvider : CastOptionsProvider() {

    /**
     * Resolve application ID for CAF
     */
    private fun resolveAppId(context: Context) : String {

        // The given context must be able to supply the CastComponent entry point.
        val castComponent = EntryPoints.get(context, CastComponent::class.java)
        return if (castComponent.preferencesService().isCustomConfigurationEnabled()) {
            castComponent.configurationProvider().configuration().castApplicationId()
        } else {
            // Fallback id used whenever custom configuration is turned off.
            TabProvider.configuration().castApplicationId()
        }
    }

    /**
     * Get application ID for CAF
     */
    override fun getReceiverApplicationId(context: Context): String = resolveAppId(context)

    /**
     * Get cast notification options for CAF
     */
    override fun getNotificationOptions(): CastNotificationOptions {

        // Actions
        val actions = listOf(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )

        // Compact actions
        val compactActions = listOf(1, 3)

        // Options
        return CastNotificationOptions(actions, compactActions)
    }

    /**
     * Class name to be launched by notification click
     */
    override fun getTargetActivityClassName(context: Context) = MainActivity::class.java.name
}
