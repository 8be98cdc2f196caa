package easteregg.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import ott.android.feature.easteregg.EasterEggViewModel;

/**
 * Holds one reference per view of the layout so callers reach views without lookups. Every field
 * is final and assigned exactly once in the constructor, so the set of views is fixed for the
 * lifetime of the binding.
 */
public abstract class EasterEggBaseBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass stores a model through setViewModel, so any code reading it has
     * to handle null.
     */
    protected EasterEggViewModel viewModel;
    public final RelativeLayout sectionLayout1;
    public final RelativeLayout sectionLayout2;
    public final RelativeLayout sectionLayout3;
    public final RelativeLayout sectionLayout4;
    public final RelativeLayout sectionLayout5;
    public final FrameLayout frameLayout1;
    public final RelativeLayout sectionLayout6;
    public final RelativeLayout sectionLayout7;
    public final View dividerView1;
    public final View dividerView2;
    public final View dividerView3;
    public final View dividerView4;
    public final View dividerView5;
    public final View dividerView6;
    public final View dividerView7;
    public final View dividerView8;
    public final View dividerView9;
    public final View dividerView10;
    public final View dividerView11;
    public final View dividerView12;
    public final View dividerView13;
    public final View dividerView14;
    public final View dividerView15;
    public final View dividerView16;
    public final View dividerView17;
    public final View dividerView18;
    public final View dividerView19;
    public final TextView titleText;
    public final ImageView iconImage1;
    public final TextView subtitleText;
    public final SwitchCompat optionSwitch1;
    public final TextView labelText1;
    public final TextView labelText2;
    public final Spinner optionSpinner1;
    public final FrameLayout frameLayout2;
    public final Button actionButton1;
    public final Button actionButton2;
    public final TextView labelText3;
    public final ImageView iconImage2;
    public final TextView valueText1;
    public final Spinner optionSpinner2;
    public final TextView valueText2;
    public final ImageView iconImage3;
    public final TextView valueText3;
    public final TextView valueText4;
    public final SwitchCompat optionSwitch2;
    public final TextView valueText5;
    public final ImageView iconImage4;
    public final TextView valueText6;
    public final FrameLayout frameLayout3;
    public final Button actionButton3;
    public final TextView valueText7;
    public final ImageView iconImage5;
    public final TextView valueText8;
    public final TextView valueText9;
    public final ImageView iconImage6;
    public final TextView valueText10;
    public final RelativeLayout sectionLayout8;
    public final RelativeLayout sectionLayout9;
    public final RelativeLayout sectionLayout10;
    public final RelativeLayout sectionLayout11;
    public final TextView descriptionText;
    public final EditText inputText1;
    public final TextView hintText;
    public final RelativeLayout sectionLayout12;
    public final EditText inputText2;
    public final RelativeLayout sectionLayout13;
    public final RelativeLayout sectionLayout14;
    public final RelativeLayout sectionLayout15;
    public final Button actionButton4;
    public final FrameLayout frameLayout4;
    public final LinearLayout contentLayout;
    public final RelativeLayout sectionLayout16;

    /**
     * Arguments are positional: a subclass passes views in exactly this order, and many neighbours
     * share a type (RelativeLayout, View, TextView). Swapping two of them still compiles but binds
     * the wrong view. Keep the parameter list and field list in step when adding a view.
     */
    protected EasterEggBaseBinding(Object obj, View view, int i, RelativeLayout sectionLayout1,
            RelativeLayout sectionLayout2, RelativeLayout sectionLayout3, RelativeLayout sectionLayout4,
            RelativeLayout sectionLayout5, FrameLayout frameLayout1, RelativeLayout sectionLayout6,
            RelativeLayout sectionLayout7, View dividerView1, View dividerView2, View dividerView3, View dividerView4,
            View dividerView5, View dividerView6, View dividerView7, View dividerView8, View dividerView9,
            View dividerView10, View dividerView11, View dividerView12, View dividerView13, View dividerView14,
            View dividerView15, View dividerView16, View dividerView17, View dividerView18, View dividerView19,
            TextView titleText, ImageView iconImage1, TextView subtitleText, SwitchCompat optionSwitch1,
            TextView labelText1, TextView labelText2, Spinner optionSpinner1, FrameLayout frameLayout2,
            Button actionButton1, Button actionButton2, TextView labelText3, ImageView iconImage2, TextView valueText1,
            Spinner optionSpinner2, TextView valueText2, ImageView iconImage3, TextView valueText3,
            TextView valueText4, SwitchCompat optionSwitch2, TextView valueText5, ImageView iconImage4,
            TextView valueText6, FrameLayout frameLayout3, Button actionButton3, TextView valueText7,
            ImageView iconImage5, TextView valueText8, TextView valueText9, ImageView iconImage6,
            TextView valueText10, RelativeLayout sectionLayout8, RelativeLayout sectionLayout9,
            RelativeLayout sectionLayout10, RelativeLayout sectionLayout11, TextView descriptionText,
            EditText inputText1, TextView hintText, RelativeLayout sectionLayout12, EditText inputText2,
            RelativeLayout sectionLayout13, RelativeLayout sectionLayout14, RelativeLayout sectionLayout15,
            Button actionButton4, FrameLayout frameLayout4, LinearLayout contentLayout,
            RelativeLayout sectionLayout16) {
        // obj is handed on as the binding component and i as the number of observable fields the
        // subclass tracks. The superclass call comes first, as Java requires, so views are stored
        // only after the base binding is set up.
        super(obj, view, i);
        // Plain reference copies: no argument is checked for null here, so a null argument leaves
        // a null public field.
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.frameLayout1 = frameLayout1;
        this.sectionLayout6 = sectionLayout6;
        this.sectionLayout7 = sectionLayout7;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.dividerView4 = dividerView4;
        this.dividerView5 = dividerView5;
        this.dividerView6 = dividerView6;
        this.dividerView7 = dividerView7;
        this.dividerView8 = dividerView8;
        this.dividerView9 = dividerView9;
        this.dividerView10 = dividerView10;
        this.dividerView11 = dividerView11;
        this.dividerView12 = dividerView12;
        this.dividerView13 = dividerView13;
        this.dividerView14 = dividerView14;
        this.dividerView15 = dividerView15;
        this.dividerView16 = dividerView16;
        this.dividerView17 = dividerView17;
        this.dividerView18 = dividerView18;
        this.dividerView19 = dividerView19;
        this.titleText = titleText;
        this.iconImage1 = iconImage1;
        this.subtitleText = subtitleText;
        this.optionSwitch1 = optionSwitch1;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.optionSpinner1 = optionSpinner1;
        this.frameLayout2 = frameLayout2;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.labelText3 = labelText3;
        this.iconImage2 = iconImage2;
        this.valueText1 = valueText1;
        this.optionSpinner2 = optionSpinner2;
        this.valueText2 = valueText2;
        this.iconImage3 = iconImage3;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.optionSwitch2 = optionSwitch2;
        this.valueText5 = valueText5;
        this.iconImage4 = iconImage4;
        this.valueText6 = valueText6;
        this.frameLayout3 = frameLayout3;
        this.actionButton3 = actionButton3;
        this.valueText7 = valueText7;
        this.iconImage5 = iconImage5;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.iconImage6 = iconImage6;
        this.valueText10 = valueText10;
        this.sectionLayout8 = sectionLayout8;
        this.sectionLayout9 = sectionLayout9;
        this.sectionLayout10 = sectionLayout10;
        this.sectionLayout11 = sectionLayout11;
        this.descriptionText = descriptionText;
        this.inputText1 = inputText1;
        this.hintText = hintText;
        this.sectionLayout12 = sectionLayout12;
        this.inputText2 = inputText2;
        this.sectionLayout13 = sectionLayout13;
        this.sectionLayout14 = sectionLayout14;
        this.sectionLayout15 = sectionLayout15;
        this.actionButton4 = actionButton4;
        this.frameLayout4 = frameLayout4;
        this.contentLayout = contentLayout;
        this.sectionLayout16 = sectionLayout16;
    }

    /**
     * Abstract so callers holding only the base type can supply a model. This class never reads or
     * writes viewModel itself, which leaves storage and rebinding to the subclass.
     */
    public abstract void setViewModel(EasterEggViewModel easterEggViewModel);
}
