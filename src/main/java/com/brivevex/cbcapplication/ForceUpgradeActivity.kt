package com.brivevex.cbcapplication

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.cbc.android.cbctv.R
import y9.ErrorScreenBinding

class ForceUpgradeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ErrorScreenBinding = ErrorScreenBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // getText keeps any styling in the string resource, where getString would flatten it to
        // plain text.
        binding.errorMessage.text = getText(R.string.error_force_upgrade)
        binding.errorButton.text = getString(R.string.error_button_force_upgrade)
        binding.errorButton.setOnClickListener { openStorePage() }
    }

    private fun openStorePage() {
        // The market: scheme lets a store app take this view intent and open the listing.
        val uri: Uri? = Uri.parse("market://details?id=com.example.streamingapp")
        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app is installed to handle the listing; stay on this screen.
        }
    }
}
