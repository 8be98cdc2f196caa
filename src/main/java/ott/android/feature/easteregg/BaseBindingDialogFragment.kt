/*
 * Base dialog fragment that inflates a data-binding layout, binds a view model of type T to it,
 * and forwards the fragment lifecycle to that view model. The view model gets onCreate once the
 * view exists, onAttach and onDetach around start and stop, and onDestroy at teardown. Callers
 * must assign viewModel before the view is created.
 */
package ott.android.feature.easteregg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import com.syvetro.fx.mvvm.viewmodels.ViewModelBase

abstract class BaseBindingDialogFragment<T : ViewModelBase> : AppCompatDialogFragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    @get:StyleRes
    open val themeResId = android.R.style.Theme_NoTitleBar_Fullscreen

    abstract val bindingVariableId: Int

    /**
     * Must be set before onCreateView, because reading an unset lateinit property there throws.
     */
    lateinit var viewModel: T
    protected lateinit var binding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is in place before the dialog is built; subclasses override
        // themeResId to change it.
        setStyle(DialogFragment.STYLE_NO_TITLE, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, layoutId,
            container, false
        )
        // bindingVariableId must name a variable declared in the layoutId layout for the view
        // model to reach the views.
        binding.setVariable(bindingVariableId, viewModel)

        return binding.root
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAttach()
    }

    override fun onStop() {
        viewModel.onDetach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes an empty bundle when there are no arguments, so the view model never gets null.
        viewModel.onCreate(arguments ?: Bundle.EMPTY)
    }
}
