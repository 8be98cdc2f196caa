/*
 * Function object that takes a Glide Drawable request builder and returns it with priority set to
 * IMMEDIATE.
 */
package ott.android.component.renvitec.presentation

import android.graphics.drawable.Drawable
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder

internal object ImmediatePriority : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(requestBuilder: RequestBuilder<Drawable>) =
        requestBuilder.priority(Priority.IMMEDIATE)
}
