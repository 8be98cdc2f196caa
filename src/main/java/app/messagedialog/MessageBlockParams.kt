/*
 * Holds the settings of a message block: icon or image, title, message, subtitles, two buttons and
 * a hook to run after a click. Most items can be given either as a resource id or as a direct
 * value.
 */
package app.messagedialog

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.view.View.OnClickListener

/**
 * Every field defaults to null or false. The var fields (title and message ids, button icon and
 * text ids, button listeners, postClickAction) can be reassigned after construction. As a data
 * class, equals and copy cover all fields, so reassigning one changes equality.
 */
data class MessageBlockParams(
    val iconId: Int? = null,
    val icon: Drawable? = null,
    val imageUrl: String? = null,
    val imageId: Int? = null,
    var titleId: Int? = null,
    val title: CharSequence? = null,
    var messageId: Int? = null,
    val message: CharSequence? = null,
    val subtitleTextMessageId: Int? = null,
    val subtitleTextMessage: CharSequence? = null,
    val messageMovementMethod: MovementMethod? = null,
    val isMessageSelectable: Boolean = false,
    var positiveButtonIconId: Int? = null,
    var positiveButtonTextId: Int? = null,
    val positiveButtonText: CharSequence? = null,
    var positiveButtonListener: OnClickListener? = null,
    var negativeButtonIconId: Int? = null,
    var negativeButtonTextId: Int? = null,
    val negativeButtonText: CharSequence? = null,
    var negativeButtonListener: OnClickListener? = null,
    val subtitleId: Int? = null,
    val subtitleText: CharSequence? = null,
    val subtitleIconId: Int? = null,
    val isSubtitleSelectable: Boolean = false,
    val subtitleMessageId: Int? = null,
    val subtitleMessage: CharSequence? = null,
    val subtitleButtonListener: OnClickListener? = null,
    var postClickAction: (() -> Unit)? = null
) {

}
