/*
 * Exposes whether a dialog can be cancelled and lets callers register a dismiss listener.
 */
package app.dialog

import android.content.DialogInterface

interface DialogCallbacks {
    fun isCancelable(): Boolean
    fun setOnDismissListener(listener: (DialogInterface) -> Unit)
}
