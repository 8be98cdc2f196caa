/*
 * Base for full-screen dialog fragments tied to a BaseViewModel subclass. onAttach builds the view
 * model through the subclass hook and dismisses the dialog whenever its loading value turns true.
 * onViewCreated then hands over to initViews, so viewModel is already set when subclasses wire
 * their views.
 */
package app.register

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.R
import keyboard.hideKeyboard
import app.authentication.viewmodels.BaseViewModel

abstract class BaseViewModelDialogFragment<T : BaseViewModel> : DialogFragment() {
    protected lateinit var viewModel: T

    abstract fun createViewModel(): T
    abstract fun getViewModelFactory(): ViewModelProvider.Factory
    abstract fun initViews()

    override fun getTheme(): Int = R.style.FullScreenDialog

    protected fun hideKeyboardAndDismiss(view: View) {
        view.hideKeyboard()
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = createViewModel()
        viewModel.loading.observe(this) {
            if (it) dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Pan mode moves the window up when the soft keyboard opens, rather than resizing it.
        d.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return d
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
