package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listeners.BindingTag;
import app.sections.SectionModels;

/**
 * Base for item bindings that share a click callback and a SectionItem. It declares no views.
 */
public abstract class BaseItemBinding2 extends ViewDataBinding {

    @Bindable
    protected BindingTag callback;
    @Bindable
    protected SectionModels.SectionListener item;

    protected BaseItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
