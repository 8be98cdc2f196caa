package tv.tou.android.home.views.activities

import android.app.Activity

/**
 * The link the activity was started with: NavigationManager.openMainActivity's deepLinkKey, else the
 * intent data, which is opened with autoplay. Its sources are cleared, so a later resume with the
 * same intent cannot open it again.
 */
internal fun Activity.takeStartLink(): String? {
    val deepLinkUrl = intent?.getStringExtra("deepLinkKey")
        ?: intent.data?.buildUpon()?.appendQueryParameter("autoplay", "1")?.build()?.toString()
        ?: return null
    intent.removeExtra("deepLinkKey")
    intent.data = null
    return deepLinkUrl
}
