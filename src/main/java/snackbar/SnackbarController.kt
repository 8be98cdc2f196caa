/*
 * Builds and shows Material snackbars on the top activity through the Snackbar2 builder-style
 * interface. The setters store the action, its color, the duration and the content description in
 * fields and return this. show() then reads those fields to configure a newly made snackbar. The
 * settings are never reset after show, so they carry over to every later snackbar. Only the most
 * recently shown snackbar is kept for dismiss. Actions registered with setTextAction run whenever
 * a shown snackbar is dismissed. On Android TV, styleSnackbar adds a text appearance, margins,
 * elevation and a background before showing.
 */
package snackbar

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dimens.DimenRes
import app.ui.style.TextStyles
import app.device.PlatformDetector
import app.databinding3.DimenIds
import durations.DurationMapper
import java.util.concurrent.ConcurrentHashMap
import app.resources.ResourceProvider
import snackbar2.Snackbar2
import snackbar2.SnackbarContainer
import androidx.core.widget.TextViewCompat
import activity.TopActivityService
import app.databinding3.ViewIds

class SnackbarController(
    private val topActivityService: TopActivityService,
    private val resourcesService: ResourceProvider,
    private val associatesViewId: Int,
) : Snackbar2 {

    private var snackbar: Snackbar? = null
    private var actionTitle: String? = null
    private var actionColorResId: Int? = null
    private var actionCallback: (() -> Unit)? = null

    private var duration: Int = Snackbar.LENGTH_LONG
    private var contentDescription: String? = null

    private val hiddenCallbacks = ConcurrentHashMap<String, () -> Unit>()
    private val shownCallbacks = ConcurrentHashMap<String, () -> Unit>()

    override fun show(
        message: String,
        containerType: SnackbarContainer,
        textColor: Int?,
        textFontResourceId: Int?,
        @DrawableRes drawableResId: Int?,
    ) {
        val activity = topActivityService.getTopActivity()
        // If there is no top activity, or it has no view with associatesViewId, snackbar becomes
        // null and every later step is skipped through safe calls. The earlier reference is
        // overwritten in both cases.
        this@SnackbarController.snackbar = activity?.findViewById<View?>(associatesViewId)?.run {
            Snackbar.make(context, this, message, duration)
        }

        // A new callback is made on each show. onDismissed runs every action registered with
        // setTextAction, and onShown runs the entries of hiddenCallbacks.
        val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(snackbar, event)
                shownCallbacks.forEach { (_, cb) -> cb.invoke() }
            }

            override fun onShown(snackbar: Snackbar?) {
                super.onShown(snackbar)
                hiddenCallbacks.forEach { (_, cb) -> cb.invoke() }
            }
        }

        actionCallback?.let {
            // The click removes the callback before invoking the action, so the dismissal that
            // follows an action click does not run the setTextAction actions. actionCallback is
            // read at click time, so a later setAction call changes what this button does.
            snackbar?.setAction(actionTitle) {
                snackbar?.removeCallback(callback)
                actionCallback?.invoke()
            }
        }

        // The color resource is resolved against the snackbar's own context.
        actionColorResId?.let { colorResId ->
            snackbar?.run { setActionTextColor(ContextCompat.getColor(context, colorResId)) }
        }

        snackbar?.view?.findViewById<View>(ViewIds.snackbarText)?.let {
            val tv = it as? TextView
            if (drawableResId != null) {
                // The drawable goes in the start slot with its intrinsic bounds, and the other
                // three slots are cleared with 0.
                tv?.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
            }
            contentDescription?.let { tv?.contentDescription = it }
        }

        snackbar?.addCallback(callback)
        // Full-screen containers: the snackbar ignores system window insets
        snackbar
            ?.takeIf { containerType == SnackbarContainer.FULL_SCREEN }
            ?.let { container ->
                container.view.run {
                    // Turning off fitsSystemWindows and removing the insets listener stops the
                    // snackbar from padding itself for system bars in a full-screen container.
                    fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(this, null)
                }
            }
        snackbar?.styleSnackbar()?.show()
    }

    override fun setAction(
        titleResourceId: Int,
        action: () -> Unit,
        titleColorResId: Int?,
    ): Snackbar2 {
        val title = resourcesService.getString(titleResourceId)
        return setActionWithColor(title, action, titleColorResId)
    }

    fun setActionWithColor(
        title: String,
        action: () -> Unit,
        titleColorResId: Int?,
    ): Snackbar2 {
        actionTitle = title
        actionColorResId = titleColorResId
        actionCallback = action

        return this@SnackbarController
    }

    override fun setDuration(duration: Int): Snackbar2 {
        // The incoming value is converted by DurationMapper. Only the next show() uses it; a
        // snackbar already showing keeps its duration.
        this@SnackbarController.duration = DurationMapper.toSnackbarDuration(duration)
        return this@SnackbarController
    }

    override fun setContentDescription(contentDescription: String): Snackbar2 {
        this@SnackbarController.contentDescription = contentDescription
        return this@SnackbarController
    }

    override fun dismiss() {
        snackbar?.dismiss()
    }

    override fun setTextAction(uniqueId: String, action: () -> Unit) {
        // Registering again with the same uniqueId replaces the earlier action. ConcurrentHashMap
        // allows registration while onDismissed iterates the map.
        shownCallbacks[uniqueId] = action
    }

    private fun Snackbar.styleSnackbar(): Snackbar {
        if (PlatformDetector.isAndroidTv()) {
            view.findViewById<View>(ViewIds.snackbarText)?.let {
                (it as? TextView)?.let { textView ->
                    TextViewCompat.setTextAppearance(textView, TextStyles.tvSnackbarText)
                }
            }

            (view as? Snackbar.SnackbarLayout)?.run {
                // The cast requires the snackbar layout's params to be FrameLayout.LayoutParams,
                // and throws otherwise.
                val lp = layoutParams as FrameLayout.LayoutParams
                val margin =
                    context.resources.getDimension(DimenRes.tvSnackbarHorizontalMargin).toInt()
                val marginBottom =
                    context.resources.getDimension(DimenRes.tvSnackbarBottomMargin).toInt()
                lp.setMargins(margin, 0, margin, marginBottom)
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT
                // With WRAP_CONTENT width, these flags center the snackbar horizontally at the
                // bottom, inset by the TV margins.
                lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                layoutParams = lp
            }

            view.run {
                elevation = 30f
                // getDrawable resolves DimenIds.tvSnackbarBackground through the view's context.
                background = context.getDrawable(DimenIds.tvSnackbarBackground)
            }
        }
        return this
    }
}
