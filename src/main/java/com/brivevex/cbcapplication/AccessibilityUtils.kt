package com.brivevex.cbcapplication

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import grid.GridFragment
import image.params.ImageParams
import landing.CardPage
import landing.ContentList
import page.PageItem
import util.ImageLoader

/**
 * View helpers of the com.brivevex screens.
 */
object AccessibilityUtils {

    /** Runs [action] on the view's thread after [delayMillis], while the view is attached. */
    @JvmStatic
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed(action, delayMillis)
    }

    /** The system's accessibility manager, or null where the context has none. */
    @JvmStatic
    fun getAccessibilityManager(context: Context): AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /** Whether the view is set to show. */
    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** The activity's intent extra [name] as a parcelable, or null when it has none. */
    @JvmStatic
    fun getParcelableExtra(activity: Activity, name: String): Parcelable? =
        activity.intent.getParcelableExtra(name)

    /** Shows [binding]'s root as [activity]'s content and hands the binding back. */
    @JvmStatic
    fun <T : ViewBinding> attachBinding(activity: Activity, binding: T): T {
        activity.setContentView(binding.root)
        return binding
    }

    @JvmStatic
    fun <T : ViewBinding> setContentView(activity: Activity, binding: T): T = attachBinding(activity, binding)

    /** The text, or null when it is blank. */
    @JvmStatic
    fun textOrNull(text: CharSequence?): String? = text?.toString()?.takeIf { it.isNotBlank() }

    /** Shows [text] in [view]; a blank or missing text hides [container] (the view itself unless given). */
    @JvmStatic
    @JvmOverloads
    fun setTextOrHide(view: TextView, text: CharSequence?, container: View = view) {
        view.text = text
        container.visibility = if (textOrNull(text) == null) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setOptionalText(view: TextView, text: CharSequence?) = setTextOrHide(view, text)

    @JvmStatic
    fun loadImage(image: ImageView, url: String?) {
        url?.let { ImageLoader.load(image, it) }
    }

    @JvmStatic
    fun accessibilityManager(context: Context): AccessibilityManager? = getAccessibilityManager(context)

    /** The page item a screen was opened for, passed by its key (the program's path) in the saved state or the intent. */
    @JvmStatic
    fun restorePageItem(activity: Activity, savedInstanceState: Bundle?, key: String): PageItem =
        GridFragment.GridPage(savedInstanceState?.getString(key) ?: activity.intent.getStringExtra(key).orEmpty())

    @JvmStatic
    fun parcelableExtra(activity: Activity, savedInstanceState: Bundle?, key: String): PageItem =
        restorePageItem(activity, savedInstanceState, key)

    /** The picture of [type] of the first card of [contentList] that has one: its background for the carousel, else its card. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun findImageRequest(contentList: ContentList, type: ImageParams.ImageType, size: ImageParams.ImageSize): ImageUrl? =
        contentList.getPageItems().orEmpty().filterIsInstance<CardPage>().firstNotNullOfOrNull {
            (if (type == ImageParams.ImageType.IMAGE_TYPE_CAROUSEL) it.card.backgroundImage else it.card.cardImage)?.url
        }?.let(::ImageUrl)

    /** Loads [url] into [image], then runs [onDone], whether the picture came or not. */
    @JvmStatic
    fun loadImage(image: ImageView, url: String, onDone: () -> Unit) {
        Glide.with(image).load(url).into(object : CustomViewTarget<ImageView, Drawable>(image) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.setImageDrawable(resource)
                onDone()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) = onDone()

            override fun onResourceCleared(placeholder: Drawable?) {
                view.setImageDrawable(placeholder)
            }
        })
    }

    /** A picture's address; the catalogue's addresses need no context. */
    class ImageUrl(private val url: String) {
        @Suppress("UNUSED_PARAMETER")
        fun withContext(context: Context): String = url
    }
}
