/*
 * Adds a shared toolbar view model to the view-model fragment base. It fetches the model from the
 * application's Hilt graph on attach and sets its parent title on create. It calls the
 * onToolbarReady hook once the view exists and hides the keyboard on stop. onAttach must run
 * before onCreate, because applyParentTitle writes into the lateinit toolbarViewModel.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding3.R
import keyboard.KeyboardUtils
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel
import ott.android.component.shared.viewmodels.OttViewModel
import dagger.hilt.android.EntryPointAccessors

abstract class BaseToolbarFragment<T : OttViewModel> : BaseViewModelFragment<T>() {

    companion object {
        private const val PARENT_TITLE_KEY = "parentTitleKey"
    }

    private fun applyParentTitle(savedInstanceState: Bundle?) {
        // A saved title wins over arguments, and the home navigation label is used when neither
        // holds one.
        val parentTitle = savedInstanceState?.getString(PARENT_TITLE_KEY)
            ?: arguments?.getString(PARENT_TITLE_KEY)
            ?: resourceService.getString(R.string.nav_home)

        toolbarViewModel.parentTitle.set(parentTitle)
    }

    lateinit var toolbarViewModel: ToolbarViewModel

    protected open fun onToolbarReady() {
        // noop
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        toolbarViewModel = EntryPointAccessors.fromApplication(context.applicationContext, ToolbarProvider::class.java).toolbarViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyParentTitle(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onToolbarReady runs only after the base class has built the content view and initialised
        // its view model.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            onToolbarReady()
        }
    }

    override fun onStop() {
        view?.let {
            KeyboardUtils.hideKeyboard(it)
        }

        super.onStop()
    }
}
