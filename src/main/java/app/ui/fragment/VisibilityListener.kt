/*
 * Declares callbacks for a fragment being shown or hidden; BaseFragment implements both as no-ops.
 */
package app.ui.fragment

interface VisibilityListener {
  fun onShown()
  fun onHidden()
}
