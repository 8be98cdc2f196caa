/*
 * Each call to getCastOptions asks the subclass for three values (the receiver application id, the
 * notification buttons and the activity the notification opens) and nests them into the
 * framework's CastOptions. The notification options are built first and wrapped in
 * CastMediaOptions. The receiver id is set last on the outer builder. No extra session providers
 * are offered.
 */
package com.syvetro.fx.cast.services

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.syvetro.fx.cast.models.CastNotificationOptions

/**
 * The Cast framework's options, built from what the app gives: the receiver application id, the
 * notification buttons and the activity the notification opens. Named in the manifest's
 * OPTIONS_PROVIDER_CLASS_NAME meta-data.
 */
abstract class CastOptionsProvider : OptionsProvider {

    abstract fun getReceiverApplicationId(context: Context): String

    abstract fun getNotificationOptions(): CastNotificationOptions

    abstract fun getTargetActivityClassName(context: Context): String

    override fun getCastOptions(context: Context): CastOptions {
        val notification = getNotificationOptions()
        // compactActions becomes an IntArray of indices into actions, so each entry must point at
        // an existing action. For example, actions of three entries with compactActions [1] shows
        // just the second button in the compact view.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(notification.actions, notification.compactActions.toIntArray())
            .setTargetActivityClassName(getTargetActivityClassName(context))
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()
        // The receiver id is asked for at build time, so a subclass can derive it from the context
        // the framework passes.
        return CastOptions.Builder()
            .setReceiverApplicationId(getReceiverApplicationId(context))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Null here means the framework uses no session providers besides its own Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
