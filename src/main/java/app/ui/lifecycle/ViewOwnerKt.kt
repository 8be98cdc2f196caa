package app.ui.lifecycle

import android.view.View
import app.dialog2.BaseDialog

/**
 * Finds the dialog that owns the [View], looking at the view itself first and then at its ancestors.
 */
internal fun View.findOwner(): BaseDialog? =
  generateSequence(this) { view -> view.parent as? View }
    .mapNotNull { view -> view.getTag(TagIds.viewOwner) as? BaseDialog }
    .firstOrNull()

/**
 * Sets a dialog as a [View] owner.
 */
internal fun View.setOwner(owner: BaseDialog) {
  // Replaces any earlier owner; findOwner returns the owner tagged nearest this view.
  setTag(TagIds.viewOwner, owner)
}
