package amazon

import android.content.Context
import android.content.Intent
import auth.AuthProvider
import tv.tou.android.home.views.activities.MainActivityTv

/**
 * Tells the Fire TV launcher what this app can do: a signed-in user's content plays directly,
 * anyone else is sent to sign in. Both open MainActivityTv, which opens the link it is given.
 */
class AmazonCapabilitySender(private val authProvider: AuthProvider) {

    fun send(context: Context) {
        val capabilityIntent = Intent(AMAZON_CAPABILITY_BROADCAST).setPackage(AMAZON_LAUNCHER)
        val prefix = if (authProvider.getSession().isLoggedIn()) PLAY_EXTRA else SIGNIN_EXTRA
        capabilityIntent.putExtra("$prefix${ACTION}", Intent.ACTION_VIEW)
        capabilityIntent.putExtra("$prefix${PACKAGE}", context.packageName)
        capabilityIntent.putExtra("$prefix${CLASS}", MainActivityTv::class.java.name)
        capabilityIntent.putExtra("$prefix${FLAGS}", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        capabilityIntent.putExtra(AMAZON_EXTRA_DISPLAY_NAME, context.applicationInfo.loadLabel(context.packageManager).toString())
        // MainActivityTv reads the link to open from this extra.
        capabilityIntent.putExtra(AMAZON_EXTRA_DATA_EXTRA_NAME, "deepLinkKey")
        context.sendBroadcast(capabilityIntent)
    }

    private companion object {
        const val AMAZON_CAPABILITY_BROADCAST = "com.amazon.device.CAPABILITIES"
        const val AMAZON_LAUNCHER = "com.amazon.tv.launcher"
        const val PLAY_EXTRA = "amazon.intent.extra.PLAY_INTENT_"
        const val SIGNIN_EXTRA = "amazon.intent.extra.SIGNIN_INTENT_"
        const val ACTION = "ACTION"
        const val PACKAGE = "PACKAGE"
        const val CLASS = "CLASS"
        const val FLAGS = "FLAGS"
        const val AMAZON_EXTRA_DISPLAY_NAME = "amazon.intent.extra.DISPLAY_NAME"
        const val AMAZON_EXTRA_DATA_EXTRA_NAME = "amazon.intent.extra.DATA_EXTRA_NAME"
    }
}
