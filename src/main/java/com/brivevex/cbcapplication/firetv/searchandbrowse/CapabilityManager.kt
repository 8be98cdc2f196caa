/*
 * Answers the launcher's capability request and announces what this app can offer the current
 * user. onReceive forwards the request to broadcastCapabilities. That method reads the user
 * account at the moment of the call and adds either play or sign-in extras. Both kinds of extras
 * route the launcher to VODLauncherActivity through the VIEW_VOD action. Calling reset, or
 * broadcastCapabilities directly, after an account change sends the updated state without waiting
 * for a request.
 */
package com.brivevex.cbcapplication.firetv.searchandbrowse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer

class CapabilityManager : BroadcastReceiver() {

    /**
     * Any action other than the capability request is ignored, so the receiver sends nothing for
     * it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AMAZON_CAPABILITY_REQUEST) {
            CapabilitySender.broadcastCapabilities(context)
        }
    }

    companion object CapabilitySender {

        /** After a sign-out: tells the launcher again what a guest can do (the sign-in extras). */
        @JvmStatic
        fun reset(context: Context) = broadcastCapabilities(context)

        /**
         * Builds one intent and sends it to the launcher package only. The two account branches
         * differ only in the key prefix (PLAY versus SIGNIN), and both target the same action,
         * package, activity and flags.
         */
        fun broadcastCapabilities(context: Context) {
            val capabilityIntent = Intent()
            capabilityIntent.setPackage(AMAZON_LAUNCHER)
            capabilityIntent.action = AMAZON_CAPABILITY_BROADCAST
            // The account is read at send time, so each broadcast reflects whoever is signed in at
            // that moment.
            val account = ComponentContainer.getInstance().getUserAccount()
            if (account.isUserMember() || account.isUserPremium()) {
                // PLAYABLE
                capabilityIntent.putExtra(AMAZON_EXTRA_PLAY_INTENT_ACTION, VIEW_VOD_ACTION)
                capabilityIntent.putExtra(AMAZON_EXTRA_PLAY_INTENT_PACKAGE, context.packageName)
                capabilityIntent.putExtra(AMAZON_EXTRA_PLAY_INTENT_CLASS, VODLauncherActivity::class.java.name)
                // NEW_TASK together with CLEAR_TASK makes the launched activity start a fresh
                // task.
                capabilityIntent.putExtra(AMAZON_EXTRA_PLAY_INTENT_FLAGS,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                // LINKABLE
                capabilityIntent.putExtra(AMAZON_EXTRA_SIGNIN_INTENT_ACTION, VIEW_VOD_ACTION)
                capabilityIntent.putExtra(AMAZON_EXTRA_SIGNIN_INTENT_PACKAGE, context.packageName)
                capabilityIntent.putExtra(AMAZON_EXTRA_SIGNIN_INTENT_CLASS, VODLauncherActivity::class.java.name)
                capabilityIntent.putExtra(AMAZON_EXTRA_SIGNIN_INTENT_FLAGS,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            capabilityIntent.putExtra(AMAZON_EXTRA_PARTNER_ID, "CBWE7_CB")
            capabilityIntent.putExtra(AMAZON_EXTRA_DISPLAY_NAME, context.getString(R.string.cbc_gem_label))
            // Tells the launcher which extra name carries the content id. It must match the key
            // VODLauncherActivity reads in loadContent and writes in createIntent.
            capabilityIntent.putExtra(AMAZON_EXTRA_DATA_EXTRA_NAME, "content_id")
            context.sendBroadcast(capabilityIntent)

        }

        private const val AMAZON_CAPABILITY_REQUEST = "com.amazon.device.REQUEST_CAPABILITIES"
        private const val AMAZON_CAPABILITY_BROADCAST = "com.amazon.device.CAPABILITIES"
        private const val AMAZON_EXTRA_SIGNIN_INTENT_ACTION = "amazon.intent.extra.SIGNIN_INTENT_ACTION"
        private const val AMAZON_EXTRA_SIGNIN_INTENT_PACKAGE = "amazon.intent.extra.SIGNIN_INTENT_PACKAGE"
        private const val AMAZON_EXTRA_SIGNIN_INTENT_CLASS = "amazon.intent.extra.SIGNIN_INTENT_CLASS"
        private const val AMAZON_EXTRA_SIGNIN_INTENT_FLAGS = "amazon.intent.extra.SIGNIN_INTENT_FLAGS"
        private const val AMAZON_EXTRA_PLAY_INTENT_ACTION = "amazon.intent.extra.PLAY_INTENT_ACTION"
        private const val AMAZON_EXTRA_PLAY_INTENT_PACKAGE = "amazon.intent.extra.PLAY_INTENT_PACKAGE"
        private const val AMAZON_EXTRA_PLAY_INTENT_CLASS = "amazon.intent.extra.PLAY_INTENT_CLASS"
        private const val AMAZON_EXTRA_PLAY_INTENT_FLAGS = "amazon.intent.extra.PLAY_INTENT_FLAGS"
        private const val AMAZON_EXTRA_DISPLAY_NAME = "amazon.intent.extra.DISPLAY_NAME"
        private const val AMAZON_EXTRA_DATA_EXTRA_NAME = "amazon.intent.extra.DATA_EXTRA_NAME"
        private const val AMAZON_EXTRA_PARTNER_ID = "amazon.intent.extra.PARTNER_ID"
        private const val AMAZON_LAUNCHER = "com.amazon.tv.launcher"
        private const val VIEW_VOD_ACTION = "android.intent.action.VIEW_VOD"
    }

}
