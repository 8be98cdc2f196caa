/*
 * Shows a fixed maintenance notice in the shared dialog layout, filling the title, message and a
 * close button from string resources; closing simply finishes the activity and sets no result.
 */
package com.brivevex.cbcapplication.tv.alertdialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import databinding.DialogBinding

class TvMaintenanceModeActivity : FragmentActivity() {
    private lateinit var binding : DialogBinding

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.text = getString(R.string.error_maintenance_mode_title)
        binding.message.text = getString(R.string.error_maintenance_mode_text)
        // The negative button is not touched, so it keeps whatever visibility the layout gives it.
        binding.positiveButton.text = getString(R.string.close)
        binding.positiveButton.setOnClickListener { onCloseClick(it) }
    }
}
