package com.brivevex.cbcapplication

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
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
}
