package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jalmero.JalmeRoViewModel;

/**
 * This base declares no views of its own; it only holds the bindable JalmeRoViewModel.
 */
public abstract class ViewModelBinding extends ViewDataBinding {

    @Bindable
    protected JalmeRoViewModel mViewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable JalmeRoViewModel viewModel);

}
