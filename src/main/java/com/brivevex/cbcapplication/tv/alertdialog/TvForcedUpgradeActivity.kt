/*
 * Shows an upgrade screen whose update button opens the app's store listing, choosing the link by
 * a device flag from the config store. Nothing here finishes the activity, so the screen stays
 * open after the button is pressed, and a failed launch is only logged.
 */
package com.brivevex.cbcapplication.tv.alertdialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import databinding.ForceUpgradeBinding

import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore

import timber.log.Timber

class TvForcedUpgradeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ForceUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        binding.updateButton.setOnClickListener(View.OnClickListener {
            // The store is fetched on each click, so the flag is read when the button is pressed
            // rather than when the screen is created.
            val configStore: ConfigStore =
                ComponentContainer.component().provideConfigStore()
            val intent = if (configStore.isOnFireTv) {
                // Intent to open Firetv market
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("amzn://apps/android?p=ca.cbc.android.cbctv")
                )
            } else {
                // Intent to open Android Tv market
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=ca.cbc.android.cbctv")
                )
            }
            // Without this catch, a device with no handler for the link would crash the activity
            // on click; with it, the user can press again.
            try {
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // In some cases device has no app to handle market links
                Timber.e("No app on device can handle store listings.")
            }
        })
    }
}
