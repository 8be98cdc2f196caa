/*
 * Abstract binding base for the title_layout layout. It declares one bindable String, set through
 * setTitle by a concrete subclass, and its static inflate methods build the layout and cast the
 * attached binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;

public abstract class TitleBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * No view is exposed as a field here, so callers change this layout only through setTitle.
     */
    protected String title;

    protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(String title);

    public static TitleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (TitleBinding2) inflateInternal(inflater, LayoutIds.title_layout, root, attachToRoot, _bindingComponent);
    }

}
