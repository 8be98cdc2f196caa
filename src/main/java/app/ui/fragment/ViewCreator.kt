/*
 * Declares the view factory that BaseFragment.onCreateView calls; its result must be a ViewGroup.
 */
package app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ViewCreator {
  fun createView(inflater: LayoutInflater, container: ViewGroup?): View?
}
