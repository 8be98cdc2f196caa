/*
 * Abstract binding exposing four underline buttons, a drop-down button and a status text view,
 * plus the screen's buttons view model for a subclass to bind. The constructor only stores the
 * views it is handed, and setViewModel is left to the subclass.
 */
package easteregg.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.views.widgets.DropDownButton;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public abstract class EasterEggSystemDesignButtonsBinding3 extends ViewDataBinding {

    public final UnderlineButton primaryButton;
    public final UnderlineButton secondaryButton;
    public final UnderlineButton tertiaryButton;
    public final UnderlineButton quaternaryButton;
    public final DropDownButton dropDownButton;
    public final TextView statusText;
    /**
     * Protected so the subclass can read it in executeBindings; its setViewModel assigns it.
     */
    protected EasterEggSystemDesignButtonsViewModel viewModel;
    /**
     * Views arrive already resolved by the subclass, which decides which binding slot feeds each
     * field.
     */
    protected EasterEggSystemDesignButtonsBinding3(Object bindingComponent, View root, int localFieldCount
        , UnderlineButton primaryButton
        , UnderlineButton secondaryButton
        , UnderlineButton tertiaryButton
        , UnderlineButton quaternaryButton
        , DropDownButton dropDownButton
        , TextView statusText
        ) {
        // The local field count goes straight to the base class, which sizes its listener slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.dropDownButton = dropDownButton;
        this.statusText = statusText;
    }
    public abstract void setViewModel(EasterEggSystemDesignButtonsViewModel viewModel);

}
