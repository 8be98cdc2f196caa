/*
 * Abstract ViewDataBinding for a two-button screen that exposes the primary and secondary buttons
 * and a message view as final fields. It keeps the bound EasterEggSystemDesignButtonsViewModel in
 * a protected field, which ButtonsBindingImpl writes through its setViewModel before requesting a
 * rebind.
 */
package easteregg.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public abstract class ButtonsBinding extends ViewDataBinding {
    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView messageView;

    protected EasterEggSystemDesignButtonsViewModel viewModel;

    protected ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, Button secondaryButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageView = messageView;
    }

    public abstract void setViewModel(EasterEggSystemDesignButtonsViewModel viewModel);
}
