/*
 * Holds a bindable EpisodePanelViewModel in a base with no views of its own, and leaves
 * setViewModel to subclasses to store the model and rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jalmero.EpisodePanelViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {

    @Bindable
    protected EpisodePanelViewModel mViewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable EpisodePanelViewModel viewModel);

}
