/*
 * Declares the abstract binding for the system-design buttons layout: eight buttons, four
 * drop-down buttons and one label, each exposed as a final field, plus the view model that a
 * subclass stores in mViewModel through setViewModel. The constructor only stores the views in the
 * order its parameters list them, so a subclass must pass each resolved view in its matching
 * position.
 */
package easteregg.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.views.widgets.DropDownButton;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public abstract class EasterEggSystemDesignButtonsBinding2 extends ViewDataBinding {

    // views
    public final Button mButtonOne;
    public final Button mButtonTwo;
    public final Button mButtonThree;
    public final Button mButtonFour;
    public final Button mButtonFive;
    public final DropDownButton mDropDownOne;
    public final DropDownButton mDropDownTwo;
    public final Button mButtonSix;
    public final Button mButtonSeven;
    public final Button mButtonEight;
    public final DropDownButton mDropDownThree;
    public final DropDownButton mDropDownFour;
    public final TextView mLabelView;

    // view models
    protected EasterEggSystemDesignButtonsViewModel mViewModel;

    //region constructor

    protected EasterEggSystemDesignButtonsBinding2(Object component, View view, int index, Button view1, Button view2, Button view3, Button view4, Button view5, DropDownButton dropdownButton1, DropDownButton dropdownButton2, Button view6, Button view7, Button view8, DropDownButton dropdownButton3, DropDownButton dropdownButton4, TextView textView) {
        // index is the number of local observables the subclass registers;
        // EasterEggSystemDesignButtonsBindingImpl passes 1 for its single LiveData.
        super(component, view, index);
        mButtonOne = view1;
        mButtonTwo = view2;
        mButtonThree = view3;
        mButtonFour = view4;
        mButtonFive = view5;
        mDropDownOne = dropdownButton1;
        mDropDownTwo = dropdownButton2;
        mButtonSix = view6;
        mButtonSeven = view7;
        mButtonEight = view8;
        mDropDownThree = dropdownButton3;
        mDropDownFour = dropdownButton4;
        mLabelView = textView;
    }

    //endregion


    //region binding

    public abstract void setViewModel(EasterEggSystemDesignButtonsViewModel viewModel);

    //endregion
}
