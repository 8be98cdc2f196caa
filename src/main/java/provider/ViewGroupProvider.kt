package provider

import android.view.ViewGroup

/** Hands over a view group that may not exist yet (the leanback control bar, once the view is made). */
fun interface ViewGroupProvider {
    fun get(): ViewGroup?
}
