/*
 * Abstract data-binding base for the icon_text layout. It exposes the layout's ImageView and
 * TextView, has no bindable variables, and its static inflate methods build the layout and return
 * the attached binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.TextView title;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Inflates LayoutIds.icon_text; the cast succeeds only if that layout's binding is a
        // subclass of this type.
        return (IconTextBinding) inflateInternal(inflater, LayoutIds.icon_text, root, attachToRoot, _bindingComponent);
    }

}
