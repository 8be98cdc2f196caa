/*
 * Adds RecyclerView scroll-position handling to BaseFragment. onStop saves the layout manager
 * state into a ScrollStateManager, and onSaveInstanceState writes it into the Bundle. The state is
 * restored once, posted to the RecyclerView, when a subclass calls restoreSavedScrollState or
 * passes a non-empty list. Subclasses override recyclerView; with the default null nothing is
 * saved or restored.
 */
package app.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.feed.KeyedItem
import app.ui.scrollstate.ScrollStateManager
import ott.android.component.shared.viewmodels.OttBaseViewModel

abstract class RecyclerFragment : BaseFragment<OttBaseViewModel>() {

  protected lateinit var scrollStateHolder: ScrollStateManager
  protected open val recyclerView: RecyclerView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Rebuilt from the saved Bundle, so state survives recreation.
    scrollStateHolder = ScrollStateManager(savedInstanceState)
  }

  override fun onStop() {
    recyclerView?.layoutManager?.onSaveInstanceState()?.let { state ->
      scrollStateHolder.setVerticalScrollState(state)
    }
    super.onStop()
  }

  protected fun restoreSavedScrollState() {
    scrollStateHolder.getVerticalScrollState()?.let(::restoreScrollState)
  }

  private fun restoreScrollState(state: Parcelable) {
    // Posting defers the restore until the RecyclerView's queued work has run. The stored state is
    // removed at once, so it is applied only once.
    recyclerView?.post {
      restoreLayoutManagerState(state)
    }
    scrollStateHolder.removeVerticalScrollState()
  }

  /**
   * An empty list means nothing is loaded yet, so the saved position is kept for a later call.
   */
  protected fun <T> restoreScrollStateIfLoaded(items: List<T>) {
    if (items.isNotEmpty()) {
      restoreSavedScrollState()
    }
  }

  /**
   * Notifies, with a non-null payload, each position whose item key has stored state, then clears
   * every stored state. Items with a null key are skipped.
   */
  protected fun refreshChangedItems(items: List<KeyedItem>) {
    items.forEachIndexed { index, item ->
      if (item.key?.let(scrollStateHolder::hasState) == true) {
        recyclerView?.adapter?.notifyItemChanged(index, Unit)
      }
    }
    scrollStateHolder.clearStates()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    scrollStateHolder.saveState(outState)
  }

  private fun restoreLayoutManagerState(state: Parcelable) {
    recyclerView?.layoutManager?.onRestoreInstanceState(state)
  }
}
