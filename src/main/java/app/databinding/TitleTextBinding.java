/*
 * Abstract base for the title-text layout that exposes its single TextView; ConstraintTextBinding
 * is a concrete subclass. The static inflate helpers inflate LayoutIds.title_text and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final TextView titleText;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the second overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for LayoutIds.title_text is not a
        // TitleTextBinding.
        return (TitleTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.title_text, root, attachToRoot, component);
    }

}
