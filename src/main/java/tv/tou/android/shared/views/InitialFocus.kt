package tv.tou.android.shared.views

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRowPresenter

/** Whether the rows page's selection is where the page starts: its first row, at that row's first card. */
fun hasInitialFocus(fragment: RowsSupportFragment): Boolean {
    val position = fragment.verticalGridView?.selectedPosition ?: return false
    val row = fragment.getRowViewHolder(position) as? ListRowPresenter.ViewHolder
    return position == 0 && (row?.selectedPosition ?: 0) <= 0
}

/** Gives the page's view the focus when [shouldRequest] says the focus is elsewhere. */
fun Fragment.requestInitialFocus(shouldRequest: () -> Boolean) {
    if (shouldRequest()) view?.requestFocus()
}

/** Runs [onFocusChanged] on each focus change inside the page's view until the page pauses (the page registers it on resume). */
fun registerFocusCallback(fragment: Fragment, onFocusChanged: () -> Unit) {
    val view = fragment.view ?: return
    val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ -> onFocusChanged() }
    view.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            view.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
            owner.lifecycle.removeObserver(this)
        }
    })
}
