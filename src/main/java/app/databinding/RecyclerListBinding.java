/*
 * Abstract data-binding base for the recycler_list layout. It exposes the layout's single
 * RecyclerView, has no bindable variables, and its static inflate methods build the layout and
 * return the attached binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast succeeds only if the binding for LayoutIds.recycler_list is a subclass of this
        // type.
        return (RecyclerListBinding) inflateInternal(inflater, LayoutIds.recycler_list, root, attachToRoot, _bindingComponent);
    }

}
