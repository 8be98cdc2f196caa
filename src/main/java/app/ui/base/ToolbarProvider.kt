/*
 * Exposes the shared ToolbarViewModel that BaseToolbarFragment fetches through
 * EntryPointAccessors.
 */
package app.ui.base

import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel

interface ToolbarProvider {
    val toolbarViewModel: ToolbarViewModel
}
