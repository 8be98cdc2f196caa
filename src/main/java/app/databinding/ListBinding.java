/*
 * Abstract binding base for the section list layout. It holds a bindable SectionListener and a
 * BindingTag header that subclasses set, and offers static inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import listeners.BindingTag;
import app.sections.SectionModels.SectionListener;
import app.databinding3.LayoutIds;

public abstract class ListBinding extends ViewDataBinding {

    @Bindable
    protected SectionListener mSectionItem;

    @Bindable
    protected BindingTag mHeader;

    /**
     * No views are captured here; the layout exposes only the two variables.
     */
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSectionItem(@Nullable SectionListener sectionItem);

    public abstract void setHeader(@Nullable BindingTag header);

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates LayoutIds.section_list and returns the binding registered for
        // it; the cast fails if that binding is not a ListBinding.
        return (ListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.section_list, root, attachToRoot, component);
    }
}
