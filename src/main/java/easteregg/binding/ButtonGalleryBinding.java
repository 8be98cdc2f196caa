/*
 * Holds the views of a button gallery screen as final fields on an abstract ViewDataBinding:
 * twelve plain buttons, two drop-down buttons, two material buttons, two linear layouts and a text
 * view. A subclass passes the found views to the protected constructor, which assigns each field
 * once. The subclass also implements setViewModel to store an
 * EasterEggSystemDesignButtonsViewModel in the protected viewModel field.
 */
package easteregg.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ott.android.component.shared.views.widgets.DropDownButton;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public abstract class ButtonGalleryBinding extends ViewDataBinding {
    public final Button eighthButton;

    public final Button eleventhButton;

    public final Button fifthButton;

    public final Button firstButton;

    public final Button fourthButton;

    public final Button ninthButton;

    public final Button secondButton;

    public final Button seventhButton;

    public final Button sixthButton;

    public final Button tenthButton;

    public final Button thirdButton;

    public final Button twelfthButton;

    public final DropDownButton dropDownButtonOne;

    public final DropDownButton dropDownButtonTwo;

    public final LinearLayout linearLayoutOne;

    public final LinearLayout linearLayoutTwo;

    public final MaterialButton materialButton;

    public final MaterialButton materialButtonTwo;

    public final TextView textView;

    /**
     * Nothing in this class writes it, so it stays null until a subclass assigns it.
     */
    protected EasterEggSystemDesignButtonsViewModel viewModel;

    /**
     * The parameter order differs from the field order above, so callers must follow this
     * signature. For example, materialButton comes right after fourthButton, and the drop-down
     * buttons and layouts come after seventhButton.
     */
    protected ButtonGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button eighthButton, Button eleventhButton, Button fifthButton,
            Button firstButton, Button fourthButton, MaterialButton materialButton, Button ninthButton, Button secondButton, Button seventhButton,
            DropDownButton dropDownButtonOne, DropDownButton dropDownButtonTwo, LinearLayout linearLayoutOne, LinearLayout linearLayoutTwo,
            Button sixthButton, Button tenthButton, Button thirdButton, MaterialButton materialButtonTwo, Button twelfthButton, TextView textView) {
        // The first three arguments go to ViewDataBinding unchanged; _localFieldCount sets how
        // many observable slots the superclass tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.eighthButton = eighthButton;
        this.eleventhButton = eleventhButton;
        this.fifthButton = fifthButton;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.materialButton = materialButton;
        this.ninthButton = ninthButton;
        this.secondButton = secondButton;
        this.seventhButton = seventhButton;
        this.dropDownButtonOne = dropDownButtonOne;
        this.dropDownButtonTwo = dropDownButtonTwo;
        this.linearLayoutOne = linearLayoutOne;
        this.linearLayoutTwo = linearLayoutTwo;
        this.sixthButton = sixthButton;
        this.tenthButton = tenthButton;
        this.thirdButton = thirdButton;
        this.materialButtonTwo = materialButtonTwo;
        this.twelfthButton = twelfthButton;
        this.textView = textView;
    }

    public abstract void setViewModel(EasterEggSystemDesignButtonsViewModel viewModel);
}
