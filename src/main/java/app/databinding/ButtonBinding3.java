/*
 * Abstract data-binding base for the action_button layout. It exposes the layout's Button and
 * declares two bindable variables whose setters a concrete subclass implements: callbacks, typed
 * OttShowTabSeasonUiState, and viewModel, typed IntCallback. The static inflate methods build the
 * layout and return the binding attached to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.callback.IntCallback;
import app.databinding3.LayoutIds;
import app.episodes.OttShowTabSeasonUiState;

public abstract class ButtonBinding3 extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button button;
    protected OttShowTabSeasonUiState callbacks;
    protected IntCallback viewModel;

    protected ButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setCallbacks(OttShowTabSeasonUiState callbacks);

    public abstract void setViewModel(IntCallback viewModel);

    public static ButtonBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonBinding3 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // inflateInternal inflates LayoutIds.action_button through the given component, and the
        // cast succeeds only if the binding created for that layout is a subclass of this type.
        return (ButtonBinding3) inflateInternal(inflater, LayoutIds.action_button, root, attachToRoot, _bindingComponent);
    }

}
