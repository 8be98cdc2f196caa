/*
 * Abstract data-binding base for the compose_container layout. It exposes the layout's ComposeView
 * so callers can set Compose content on it, has no bindable variables, and its static inflate
 * methods build the layout and return the attached binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;

public abstract class ComposeBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView composeView;

    protected ComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.compose.ui.platform.ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public static ComposeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so binding adapters resolve the same
        // way as for layouts inflated without an explicit component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (ComposeBinding) inflateInternal(inflater, LayoutIds.compose_container, root, attachToRoot, _bindingComponent);
    }

}
