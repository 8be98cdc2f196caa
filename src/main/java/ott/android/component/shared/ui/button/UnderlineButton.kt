package ott.android.component.shared.ui.button

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

/** A text button whose label is drawn underlined, as a link. */
open class UnderlineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
