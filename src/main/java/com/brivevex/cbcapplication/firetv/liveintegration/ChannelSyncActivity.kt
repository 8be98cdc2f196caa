/*
 * Runs a one-off channel sync through ChannelSyncService and reports the outcome. On completion it
 * shows a long toast and closes the activity, while an error keeps it open with the error view
 * shown.
 */
package com.brivevex.cbcapplication.firetv.liveintegration

import base.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import ca.cbc.android.cbctv.R
import io.reactivex.android.schedulers.AndroidSchedulers
import databinding.ChannelSyncBinding

class ChannelSyncActivity : BaseActivity() {
    lateinit var binding: ChannelSyncBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChannelSyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun loadContent() {
        // Results are observed on the main thread before the handlers touch views.
        addDisposable(ChannelSyncService.createSyncCompletable(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    runOnUi(Runnable {
                        val text = getString(R.string.channels_loaded)
                        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
                        finish()
                    })
                },
                {
                    runOnUi(Runnable {
                        val error = getString(R.string.tv_load_channels_error)
                        // The !! throws if the layout has no error_view.
                        val errorView: View = binding.root.findViewById<View>(R.id.error_view)!!
                        showError(error, true, errorView)
                    })
                }
            ))
    }
}
