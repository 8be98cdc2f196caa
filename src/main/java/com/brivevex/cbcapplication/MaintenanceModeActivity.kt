/*
 * Shows the shared error layout with maintenance-mode text. Its learn-more button opens a
 * maintenance web page in whatever app handles ACTION_VIEW for an https link.
 */
package com.brivevex.cbcapplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.cbc.android.cbctv.R
import y9.ErrorScreenBinding

class MaintenanceModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ErrorScreenBinding = ErrorScreenBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // getString returns plain text, so any styling in this string resource is dropped. The
        // force-upgrade screen uses getText instead.
        binding.errorMessage.text = getString(R.string.error_maintenance_mode_text)
        binding.errorButton.text = getString(R.string.error_maintenance_mode_learn_more)
        binding.errorButton.setOnClickListener { openMaintenancePage() }
    }

    private fun openMaintenancePage() {
        val uri: Uri? = Uri.parse("https://streaming.example/maintenance")
        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
}
