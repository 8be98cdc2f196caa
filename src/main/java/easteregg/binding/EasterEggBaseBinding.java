/*
 * Holds typed references to the views of one inflated layout as public final fields, so callers
 * reach each view directly instead of looking it up. A concrete subclass passes the views into the
 * constructor in a fixed order. The constructor first hands the binding component, root view and
 * observed-field count to the ViewDataBinding base, then stores each view. The view model sits in
 * a protected field that no code here assigns. Only the abstract setViewModel, which a concrete
 * subclass implements, is declared for setting it.
 */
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

public abstract class EasterEggBaseBinding extends ViewDataBinding {
    /**
     * Starts as null because the constructor never assigns it. It is protected, so subclasses read
     * and set it, through their setViewModel implementation.
     */
    protected EasterEggViewModel viewModel;
    /**
     * Each view field is final and set exactly once in the constructor, so a binding instance
     * stays tied to one view tree for its whole life. Pointing a field at a different view means
     * building a new binding.
     */
    public final RelativeLayout secondRow;
    public final RelativeLayout sectionLayout2;
    public final RelativeLayout sectionLayout3;
    public final RelativeLayout sectionLayout4;
    public final RelativeLayout sectionLayout5;
    public final FrameLayout frameLayout1;
    public final RelativeLayout sectionLayout6;
    public final RelativeLayout fifthRow;
    /**
     * The nineteen divider fields are typed as plain View, so callers get only the base View API
     * on them, with no layout-specific methods.
     */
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
    public final TextView accessTokenText;
    public final ImageView accessTokenIcon;
    public final TextView subtitleText;
    /**
     * SwitchCompat comes from AndroidX appcompat rather than the platform Switch, so any cast or
     * listener written against these fields must use that type.
     */
    public final SwitchCompat demoScreensSwitch;
    public final TextView labelText1;
    public final TextView labelText2;
    /**
     * The two Spinner fields are exposed as plain views; nothing here sets an adapter or a
     * selection on them.
     */
    public final Spinner chromecastListSpinner;
    public final FrameLayout frameLayout2;
    public final Button thirdButton;
    public final Button firstButton;
    public final TextView appInstanceIdText;
    public final ImageView appInstanceIdIcon;
    public final TextView valueText1;
    public final Spinner envListSpinner;
    public final TextView valueText2;
    public final ImageView fifthRowIcon;
    public final TextView valueText3;
    public final TextView valueText4;
    public final SwitchCompat testScreenButtonsSwitch;
    public final TextView rcIdText;
    public final ImageView rcIdIcon;
    public final TextView valueText6;
    public final FrameLayout frameLayout3;
    public final Button restart;
    public final TextView savedValueText;
    public final ImageView savedValueIcon;
    public final TextView valueText8;
    public final TextView urbanAirshipIdText;
    public final ImageView urbanAirshipIdIcon;
    public final TextView valueText10;
    public final RelativeLayout firstRow;
    public final RelativeLayout fourthRow;
    public final RelativeLayout thirdRow;
    public final RelativeLayout sectionLayout11;
    public final TextView descriptionText;
    /**
     * The two EditText fields are stored as they are. No text, input type or listener is applied
     * to them in this class.
     */
    public final EditText timeOutInput;
    public final TextView hintText;
    public final RelativeLayout sectionLayout12;
    public final EditText intervalInput;
    public final RelativeLayout sectionLayout13;
    public final RelativeLayout sectionLayout14;
    public final RelativeLayout sectionLayout15;
    public final Button secondButton;
    public final FrameLayout frameLayout4;
    public final LinearLayout sixthRow;
    public final RelativeLayout sectionLayout16;

    /**
     * Arguments are matched to fields purely by position, and many neighbours share a type:
     * nineteen consecutive View dividers and many RelativeLayout sections. A subclass that swaps
     * two same-typed arguments still compiles but wires the wrong view to a field, so the subclass
     * must keep the argument order in step with this list.
     */
    protected EasterEggBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout secondRow,
            RelativeLayout sectionLayout2, RelativeLayout sectionLayout3, RelativeLayout sectionLayout4,
            RelativeLayout sectionLayout5, FrameLayout frameLayout1, RelativeLayout sectionLayout6,
            RelativeLayout fifthRow, View dividerView1, View dividerView2, View dividerView3, View dividerView4,
            View dividerView5, View dividerView6, View dividerView7, View dividerView8, View dividerView9,
            View dividerView10, View dividerView11, View dividerView12, View dividerView13, View dividerView14,
            View dividerView15, View dividerView16, View dividerView17, View dividerView18, View dividerView19,
            TextView accessTokenText, ImageView accessTokenIcon, TextView subtitleText, SwitchCompat demoScreensSwitch,
            TextView labelText1, TextView labelText2, Spinner chromecastListSpinner, FrameLayout frameLayout2,
            Button thirdButton, Button firstButton, TextView appInstanceIdText, ImageView appInstanceIdIcon, TextView valueText1,
            Spinner envListSpinner, TextView valueText2, ImageView fifthRowIcon, TextView valueText3,
            TextView valueText4, SwitchCompat testScreenButtonsSwitch, TextView rcIdText, ImageView rcIdIcon,
            TextView valueText6, FrameLayout frameLayout3, Button restart, TextView savedValueText,
            ImageView savedValueIcon, TextView valueText8, TextView urbanAirshipIdText, ImageView urbanAirshipIdIcon,
            TextView valueText10, RelativeLayout firstRow, RelativeLayout fourthRow,
            RelativeLayout thirdRow, RelativeLayout sectionLayout11, TextView descriptionText,
            EditText timeOutInput, TextView hintText, RelativeLayout sectionLayout12, EditText intervalInput,
            RelativeLayout sectionLayout13, RelativeLayout sectionLayout14, RelativeLayout sectionLayout15,
            Button secondButton, FrameLayout frameLayout4, LinearLayout sixthRow,
            RelativeLayout sectionLayout16) {
        // localFieldCount is the number of observable fields the subclass tracks. The superclass
        // call comes first, as Java requires, so views are stored only after the base binding is
        // set up.
        super(bindingComponent, root, localFieldCount);
        // Only references are copied here. No view is inflated, searched for or null-checked, so a
        // null argument simply leaves that field null.
        this.secondRow = secondRow;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.frameLayout1 = frameLayout1;
        this.sectionLayout6 = sectionLayout6;
        this.fifthRow = fifthRow;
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
        this.accessTokenText = accessTokenText;
        this.accessTokenIcon = accessTokenIcon;
        this.subtitleText = subtitleText;
        this.demoScreensSwitch = demoScreensSwitch;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.chromecastListSpinner = chromecastListSpinner;
        this.frameLayout2 = frameLayout2;
        this.thirdButton = thirdButton;
        this.firstButton = firstButton;
        this.appInstanceIdText = appInstanceIdText;
        this.appInstanceIdIcon = appInstanceIdIcon;
        this.valueText1 = valueText1;
        this.envListSpinner = envListSpinner;
        this.valueText2 = valueText2;
        this.fifthRowIcon = fifthRowIcon;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.testScreenButtonsSwitch = testScreenButtonsSwitch;
        this.rcIdText = rcIdText;
        this.rcIdIcon = rcIdIcon;
        this.valueText6 = valueText6;
        this.frameLayout3 = frameLayout3;
        this.restart = restart;
        this.savedValueText = savedValueText;
        this.savedValueIcon = savedValueIcon;
        this.valueText8 = valueText8;
        this.urbanAirshipIdText = urbanAirshipIdText;
        this.urbanAirshipIdIcon = urbanAirshipIdIcon;
        this.valueText10 = valueText10;
        this.firstRow = firstRow;
        this.fourthRow = fourthRow;
        this.thirdRow = thirdRow;
        this.sectionLayout11 = sectionLayout11;
        this.descriptionText = descriptionText;
        this.timeOutInput = timeOutInput;
        this.hintText = hintText;
        this.sectionLayout12 = sectionLayout12;
        this.intervalInput = intervalInput;
        this.sectionLayout13 = sectionLayout13;
        this.sectionLayout14 = sectionLayout14;
        this.sectionLayout15 = sectionLayout15;
        this.secondButton = secondButton;
        this.frameLayout4 = frameLayout4;
        this.sixthRow = sixthRow;
        this.sectionLayout16 = sectionLayout16;
    }

    /**
     * Declared against EasterEggViewModel. A subclass that binds a different model type can still
     * satisfy this by overriding it, or by declaring its own setViewModel for that type.
     */
    public abstract void setViewModel(EasterEggViewModel easterEggViewModel);
}
