package com.brivevex.cbcapplication.tv.alertdialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lannovo.ui.component.ComponentContainer
import databinding.ForceUpgradeBinding
import timber.log.Timber

class TvForceUpgradeActivity : FragmentActivity() {

    private fun openStoreListing(view: View) {
        val url: String = if (ComponentContainer.component().provideConfigStore().isOnFireTv) {
            "amzn://apps/android?p=$PACKAGE_NAME"
        } else {
            "market://details?id=$PACKAGE_NAME"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Nothing finishes the activity, so after the store opens, coming back lands on this
        // screen again.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e("No app on device can handle store listings.")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ForceUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.updateButton.setOnClickListener { openStoreListing(it) }
    }

    companion object {

        private const val PACKAGE_NAME = "ca.cbc.android.cbctv"
    }
}
