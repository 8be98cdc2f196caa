package app.image2

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a whole image as a bitmap through Glide (the player's seek-thumbnail sheet), off the main thread.
 */
class ImageLoader(private val context: Context) {

    suspend fun loadBitmap(imageUrl: String, skipMemoryCache: Boolean): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(context).asBitmap().load(imageUrl).skipMemoryCache(skipMemoryCache).submit().get()
    }
}
