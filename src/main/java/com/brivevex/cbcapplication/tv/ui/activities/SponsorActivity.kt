/*
 * Shows a full-screen sponsor view. start() puts a background image URL and a description into the
 * launching Intent, and onCreate reads both back. onCreate then loads the image through the
 * injected ImageLoader and labels the close button, which finishes the activity.
 */
package com.brivevex.cbcapplication.tv.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.ImageLoader
import javax.inject.Inject
import databinding.ActivitySponsorBinding

class SponsorActivity : FragmentActivity() {
  private lateinit var binding: ActivitySponsorBinding

  @Inject
  lateinit var imageLoader: ImageLoader

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This call is the only place in this file that can set imageLoader, so it must run before the
    // load below; reading a lateinit field that is still unset throws.
    ComponentContainer.getInstance().injectSponsorActivity(this)
    val url = intent.getStringExtra(EXTRA_BACKGROUND_IMAGE_URL)
    val description = intent.getStringExtra(EXTRA_CONTENT_DESCRIPTION)
    binding = ActivitySponsorBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.closeButton.setOnClickListener(::closeOnClick)
    // A missing description gives "null. Close"; "Spring promo" gives "Spring promo. Close".
    binding.closeButton.contentDescription = "$description. Close"

    // A URL that is missing, empty or only whitespace skips loading, so the background stays as
    // the layout defines it.
    if (url != null && !url.isBlank()) {
      imageLoader.load(url, binding.backgroundImage)
    }
  }

  companion object {

    fun start(context: Context, url: String, description: String) {
      val intent = Intent(context, SponsorActivity::class.java)
      intent.putExtra(EXTRA_BACKGROUND_IMAGE_URL, url)
      intent.putExtra(EXTRA_CONTENT_DESCRIPTION, description)

      context.startActivity(intent)
    }
  }

  private fun closeOnClick(view: View) {
    finish()
  }
}

/**
 * These keys are private to this file, so start() and onCreate match only because they share these
 * constants.
 */
private const val EXTRA_BACKGROUND_IMAGE_URL = "EXTRA_BACKGROUND_IMAGE_URL"
private const val EXTRA_CONTENT_DESCRIPTION = "EXTRA_CONTENT_DESCRIPTION"
