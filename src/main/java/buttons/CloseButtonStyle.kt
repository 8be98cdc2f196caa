package buttons

import android.widget.ImageButton
import ca.cbc.android.cbctv.R

/** A sheet's close button: the close icon, read out as "Close". */
fun ImageButton.applyCloseStyle() {
    setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
    contentDescription = context.getString(R.string.close)
}
