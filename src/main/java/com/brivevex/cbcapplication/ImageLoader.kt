package com.brivevex.cbcapplication

import android.widget.ImageView
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * Loads the other version's images into their views (the cast controller's artwork) through Glide.
 */
class ImageLoader @Inject constructor() {

    fun load(url: String, image: ImageView) {
        Glide.with(image).load(url).into(image)
    }
}
