package util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** What the other version's screens read of their context: the screen's size and the image loader. */
object ContextHelper {

    /** The application's context, which outlives the screen asking. */
    @JvmStatic
    fun context(context: Context): Context = context.applicationContext

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The picture width that fills the screen's width. */
    @JvmStatic
    fun resolution(context: Context): Int = screenWidth(context)

    @JvmStatic
    fun requestManager(context: Context): RequestManager = Glide.with(context)
}
