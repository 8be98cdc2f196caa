/*
 * Abstract binding base that holds one title TextView and two protected references, a BindingTag
 * and an ActionHandler, for subclasses to set and use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import listeners.BindingTag;

import app.events3.ActionHandler;

/**
 * Represents a binding between the view and viewmodel
 */
public abstract class TextViewBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleView;

    /**
     * Null until a subclass assigns it; nothing in this class reads either field.
     */
    protected BindingTag mViewModel;
    protected ActionHandler mActionHandler;

    /**
     * Unlike the other bases here, the binding component may be null.
     */
    protected TextViewBindingBase(@Nullable Object _bindingComponent, @NonNull View root, int localFieldCount, @NonNull TextView titleView) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
