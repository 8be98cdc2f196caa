package tv.tou.android.shared.toolbar.viewmodels

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.resources.ResourceProvider
import ott.android.component.shared.viewmodels.OttViewModel
import services.SessionTracker
import services.ToolbarService
import app.databinding3.R
import java.util.concurrent.ConcurrentHashMap

/**
 * Edit-mode toolbar: forwards cancel and delete clicks to registered listeners and shows the
 * selected-item count.
 */
class ToolbarEditModeViewModel(
  appContext: Context,
  private val resourcesService: ResourceProvider,
  private val mainStatusBarService: SessionTracker,
  private val toolbarService: ToolbarService
) : OttViewModel(appContext) {

  /**
   * Listeners are keyed by caller id, so registering again with the same id replaces the earlier
   * callback. ConcurrentHashMap lets callers register or unregister while a notify loop is
   * running, without a ConcurrentModificationException.
   */
  private val cancelButtonClickedListeners = ConcurrentHashMap<String, () -> Unit>()
  private val deleteButtonClickedListeners = ConcurrentHashMap<String, () -> Unit>()
  // Others
  val numItemsSelectedStr: ObservableField<String> = ObservableField()
  val deleteEnabled: ObservableBoolean = ObservableBoolean()
  val backgroundColor: ObservableInt = ObservableInt()

  init {

    // Same label format that updateNumberOfItemsSelected(0) produces: "0 " followed by the
    // singular string.
    numItemsSelectedStr.set("0 " + resourceService.getString(R.string.favorites_mylist_edit_selectitems))
  }

  /**
   * Execute the list cancelButtonClickedListeners to notify updates
   */
  private fun notifyCancelButtonClicked() {
    // Listeners run in the map's unspecified order. A listener added or removed during the loop
    // may or may not be called.
    cancelButtonClickedListeners.values.forEach {
      it()
    }
  }

  /**
   * Execute the list of deleteButtonClickedListeners to notify updates
   */
  private fun notifyDeleteButtonClicked() {
    deleteButtonClickedListeners.values.forEach {
      it()
    }
  }

  /**
   * Handle event pressing cancel button
   */
  fun onCancelButtonClicked() = notifyCancelButtonClicked()

  /**
   * Handle event pressing delete button
   */
  fun onDeleteButtonClicked() = notifyDeleteButtonClicked()

  /**
   * Add function to cancelButtonClickedListeners
   */
  fun registerToCancelButtonClicked(uniqueId: String, onCancelButtonClicked: () -> Unit) {
    cancelButtonClickedListeners[uniqueId] = onCancelButtonClicked
  }

  /**
   * Add function to deleteButtonClickedListeners
   */
  fun registerToDeleteButtonClicked(uniqueId: String, onDeleteButtonClicked: () -> Unit) {

    deleteButtonClickedListeners[uniqueId] = onDeleteButtonClicked
  }

  /**
   * Reset view model state
   */
  fun resetState() {
    // Setting the count to 0 also disables delete.
    updateNumberOfItemsSelected(0)
  }

  /**
   * Remove function from cancelButtonClickedListeners
   */
  fun unregisterFromCancelButtonClicked(uniqueId: String) {
    cancelButtonClickedListeners.remove(uniqueId)
  }

  /**
   * Remove function from deleteButtonClickedListeners
   */
  fun unregisterFromDeleteButtonClicked(uniqueId: String) {
    deleteButtonClickedListeners.remove(uniqueId)
  }

  /**
   * Handle event when updating the number of items selected
   */
  fun updateNumberOfItemsSelected(numItems: Int) {

    // 0 or 1 uses the singular string; 3 gives "3 " followed by the plural string.
    numItemsSelectedStr.set(
      "$numItems ${
        resourceService.getString(
          if (numItems <= 1) R.string.favorites_mylist_edit_selectitems else R.string.favorites_mylist_edit_selectitems_many
        )
      }"
    )
    // Delete is enabled only when at least one item is selected.
    deleteEnabled.set(numItems > 0)
  }

  /**
   * Update toolbar config
   *
   * @param type Tool bar type
   */
  fun updateToolBarConfig(type: Int) {

    // The same resolved color id drives both the toolbar background and the status bar, so the two
    // stay matched.
    val colorId = toolbarService.statusBarColorFor(type)
    this.backgroundColor.set(resourcesService.getColorValue(colorId))
    this.mainStatusBarService.setStatusBarColor(colorId)
  }
}
