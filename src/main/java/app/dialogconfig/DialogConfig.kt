package app.dialogconfig

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.view.View.OnClickListener

/**
 * The content of a dialog's message block: BaseDialog's setters fill it, MessageBlockLayout.setupViews
 * reads it. Every field defaults to null or false, so DialogConfig() is an empty block.
 */
data class DialogConfig(
    var iconId: Int? = null,
    var icon: Drawable? = null,
    var imageUrl: String? = null,
    var imageId: Int? = null,
    var titleId: Int? = null,
    var title: CharSequence? = null,
    var titleSelectable: Boolean = false,
    var messageId: Int? = null,
    var message: CharSequence? = null,
    var movementMethod: MovementMethod? = null,
    var isSelectable: Boolean = false,
    var subtitleId: Int? = null,
    var subtitle: CharSequence? = null,
    var subtitleTextMessageId: Int? = null,
    var subtitleTextMessage: CharSequence? = null,
    var subtitleMessageId: Int? = null,
    var subtitleMessage: CharSequence? = null,
    var subtitleIconId: Int? = null,
    var subtitleListener: OnClickListener? = null,
    var positiveButtonIconId: Int? = null,
    var positiveButtonTextId: Int? = null,
    var positiveButtonText: CharSequence? = null,
    var positiveButtonListener: OnClickListener? = null,
    var negativeButtonIconId: Int? = null,
    var negativeButtonTextId: Int? = null,
    var negativeButtonText: CharSequence? = null,
    var negativeButtonListener: OnClickListener? = null,
    var isWidthLimited: Boolean = false,
    var onClose: (() -> Unit)? = null,
    var onDismiss: (() -> Unit)? = null
)
