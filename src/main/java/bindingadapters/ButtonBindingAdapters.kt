package bindingadapters

import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import callbacks.BooleanCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton

/** Binding adapters of buttons that no view setter covers. */
object ButtonBindingAdapters {

    /** A button that is not interactive keeps its look but takes no taps and no focus. */
    @JvmStatic
    fun setInteractive(view: Button, interactive: Boolean) {
        view.isClickable = interactive
        view.isFocusable = interactive
    }

    /** The switch reports each check change to the view model's callback. */
    @JvmStatic
    fun setCheckedCallback(view: CompoundButton, callback: BooleanCallback?) {
        view.setOnCheckedChangeListener { _, isChecked -> callback?.onChanged(isChecked) }
    }

    /** The button's icon is the image at the url; without a url the button keeps no icon. */
    @JvmStatic
    fun setImageUrl(view: MaterialButton, url: String?) {
        if (url.isNullOrBlank()) {
            view.icon = null
            return
        }
        Glide.with(view).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.icon = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                view.icon = placeholder
            }
        })
    }

    /** The text is drawn at the given share of its normal width. */
    @JvmStatic
    fun bindTextRatio(view: TextView, ratio: Float) {
        view.textScaleX = ratio
    }
}
