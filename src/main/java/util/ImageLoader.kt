package util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Loads a picture of the other version's pages into its view through Glide. */
object ImageLoader {

    @JvmStatic
    fun load(image: ImageView, url: String, requestManager: RequestManager = Glide.with(image)) {
        requestManager.load(url).into(image)
    }
}
