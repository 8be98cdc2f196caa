package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listeners.BindingTag;
import cards.CardModels;

/**
 * Base for item bindings that share a click callback and a card item. It declares no views.
 */
public abstract class BaseItemBinding2 extends ViewDataBinding {

    @Bindable
    protected BindingTag callback;
    @Bindable
    protected CardModels.CardItem item;

    protected BaseItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
