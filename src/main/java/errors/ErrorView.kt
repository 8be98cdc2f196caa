package errors

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ca.cbc.android.cbctv.R

/** A page's full-screen error: what went wrong, told by its type. */
class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setErrorType(errorType: ErrorType) {
        setText(if (errorType == ErrorType.GEOBLOCK) R.string.asset_geoblock_message else R.string.error_unknown_try_again)
    }
}
