package activation

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The app's notifications as the system has them: active when the user allows them, and
 * deactivate opens the system's notification settings of the app, where the user switches them.
 */
class CacheService @Inject constructor(
    @ApplicationContext private val context: Context,
) : Activatable {

    override fun isActive(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun deactivate() {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
