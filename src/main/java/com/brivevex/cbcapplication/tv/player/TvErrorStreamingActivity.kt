/*
 * Shows a streaming error screen and lets the user retry playback. onCreate picks one of two
 * layouts from the geo_error flag. Both layouts wire their reload button to one shared listener,
 * which relaunches the player from extras and then closes this screen.
 */
package com.brivevex.cbcapplication.tv.player

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import items.VideoItem
import ca.cbc.android.cbctv.R
import ne.LiveRequest
import y9.TvErrorStreamingBinding

class TvErrorStreamingActivity : Activity() {

    companion object {
        private const val GEO_ERROR = "geo_error"
    }

    private lateinit var binding: TvErrorStreamingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isGeoError = intent.getBooleanExtra(GEO_ERROR, false)

        // The geo-error branch uses view binding and sets location-specific title, message and
        // button text; the other branch uses a fixed layout, where the reload button is looked up
        // and may be absent.
        if (isGeoError) {
            binding = TvErrorStreamingBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.errorTitle.setText(R.string.tv_location_error_title)
            binding.errorMessage.setText(R.string.tv_location_error_message)
            binding.reloadButton.apply {
                setText(R.string.reload)
                setOnClickListener(reloadClickListener)
            }
        } else {
            setContentView(R.layout.activity_tv_player_error)

            findViewById<Button>(R.id.buttonReload)?.setOnClickListener(reloadClickListener)
        }
    }

    private val reloadClickListener = View.OnClickListener {
        val videoFields = intent.getParcelableExtra<LiveRequest>("video_fields")
        val videoItem = intent.getParcelableExtra<VideoItem>("video_item")
        videoFields?.let {
            videoItem?.let { item ->
                startActivity(
                    TvVideoPlayerActivity.createIntent(
                        this,
                        it,
                        item
                    )
                )
            }
        }
        // finish runs whether or not a player was launched, so when either extra is missing the
        // button just closes the error screen.
        finish()
    }
}
