/*
 * Binds a button-gallery layout to a view model that exposes two LiveData values. An authenticated
 * Boolean enables or disables twenty buttons, and a photo URL string is applied to the two
 * MaterialButtons. Views are found once by mapBindings into a 24-slot array, then handed by
 * position to the ButtonGalleryBinding superclass or kept in private fields. Model changes,
 * LiveData callbacks and invalidateAll each set bits in the shared dirtyFlags word under the
 * instance lock. executeBindings takes and clears those bits, re-registers the LiveData observers
 * and pushes only the affected values into the views.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ott.android.component.shared.views.widgets.DropDownButton;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;
import resources2.StringIds;
import bindingadapters.ButtonBindingAdapters;

public class EasterEggSystemDesignButtonsBinding extends ButtonGalleryBinding {
    /**
     * Null means the layout has no included sub-layouts for mapBindings to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array, for views that mapBindings finds by id
     * rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Slots 17 to 20 are not taken by the superclass constructor, so these four buttons are kept
     * privately here. They are still enabled and disabled along with the rest.
     */
    private final Button boundButton17;
    private final Button boundButton18;
    private final Button boundButton19;
    private final Button boundButton20;
    // Dirty bits: 1 = authenticated, 2 = photo url, 4 = view model, 8 = rebind all
    private long dirtyFlags;

    static {
        // Slots 21 to 23 are the last three of the 24 passed to mapBindings. The private
        // constructor casts bindings[21..23] by these positions, so the numbers must stay in step
        // with it.
        sViewsWithIds.put(ViewIds.headerText, 21);
        sViewsWithIds.put(ViewIds.buttonRowLayout, 22);
        sViewsWithIds.put(ViewIds.buttonColumnLayout, 23);
    }

    public EasterEggSystemDesignButtonsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Returns true only for BR._all, the whole-value change a LiveData reports. Returning true
     * tells the ViewDataBinding base that a rebind is needed, while any other field id is ignored.
     */
    private boolean onChangeAuthenticated(androidx.lifecycle.MutableLiveData<Boolean> authenticated, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        // Uses the same lock as the read-and-clear in executeBindings, so a bit set here is never
        // lost between that read and the reset.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUserPhotoUrl(androidx.lifecycle.LiveData<String> userPhotoUrl, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Runs the dirty-bit snapshot through two masks. 13 is bits 1, 4 and 8, so it fires on an
        // authenticated change, a new model or a full rebind. 14 is bits 2, 4 and 8, the same
        // cases for the photo URL. For example, a photo-URL change alone gives flags 2: 2&13 is 0,
        // so no button's enabled state is touched, while 2&14 is 2, so only the images refresh.
        long dirtyFlags;
        boolean authenticatedValue;
        String userPhotoUrlValue;
        androidx.lifecycle.LiveData<Boolean> authenticated;
        androidx.lifecycle.LiveData<String> userPhotoUrl;
        // Reading and clearing in one locked block means any bit set after this point waits for
        // the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EasterEggSystemDesignButtonsViewModel easterEggSystemDesignButtonsViewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (easterEggSystemDesignButtonsViewModel != null) {
                    authenticated = easterEggSystemDesignButtonsViewModel.getAuthenticated();
                } else {
                    authenticated = null;
                }
                // Slot 0 must match the localFieldId 0 that onFieldChange routes to
                // onChangeAuthenticated. Passing null when there is no model drops the previous
                // observer, so an old model stops triggering rebinds.
                updateLiveDataRegistration(0, authenticated);
                // safeUnbox turns a missing model or an unset value into false, so the buttons end
                // up disabled rather than the code failing on null.
                authenticatedValue = ViewDataBinding.safeUnbox(authenticated != null ? authenticated.getValue() : null);
            } else {
                // This default is never applied to views, because the enable block below uses the
                // same mask 13 and is skipped in this case.
                authenticatedValue = false;
            }
            if ((dirtyFlags & 14) != 0) {
                if (easterEggSystemDesignButtonsViewModel != null) {
                    userPhotoUrl = easterEggSystemDesignButtonsViewModel.getUserPhotoUrl();
                } else {
                    userPhotoUrl = null;
                }
                // Slot 1 pairs with localFieldId 1 in onFieldChange, so URL changes set bit 2.
                updateLiveDataRegistration(1, userPhotoUrl);
                if (userPhotoUrl != null) {
                    userPhotoUrlValue = userPhotoUrl.getValue();
                } else {
                    userPhotoUrlValue = null;
                }
            } else {
                userPhotoUrlValue = null;
            }
        } else {
            userPhotoUrlValue = null;
            authenticatedValue = false;
        }
        if ((dirtyFlags & 13) != 0) {
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.eighthButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.eleventhButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.fifthButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.firstButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.fourthButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.materialButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.ninthButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.secondButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.seventhButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.dropDownButtonOne, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.dropDownButtonTwo, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.boundButton17, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.boundButton18, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.boundButton19, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.boundButton20, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.sixthButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.tenthButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.thirdButton, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.materialButtonTwo, authenticatedValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.twelfthButton, authenticatedValue);
        }
        // Bit 8 is set only by invalidateAll, so content descriptions are set on the first bind
        // and on full rebinds, not on every LiveData change.
        if ((dirtyFlags & 8) != 0) {
            this.firstButton.setContentDescription(this.firstButton.getResources().getString(StringIds.buttonContentDescription));
            this.tenthButton.setContentDescription(this.tenthButton.getResources().getString(StringIds.buttonContentDescription));
        }
        // A null URL is passed through as is, which happens when there is no model, no LiveData or
        // no value yet.
        if ((dirtyFlags & 14) != 0) {
            ButtonBindingAdapters.setImageUrl(this.materialButton, userPhotoUrlValue);
            ButtonBindingAdapters.setImageUrl(this.materialButtonTwo, userPhotoUrlValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false, so the caller knows the variable was not taken. A value
        // that is not an EasterEggSystemDesignButtonsViewModel fails at the cast.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((EasterEggSystemDesignButtonsViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(EasterEggSystemDesignButtonsViewModel easterEggSystemDesignButtonsViewModel) {
        // The field is written before the bit is set, so a rebind that sees bit 4 reads the new
        // model.
        this.viewModel = easterEggSystemDesignButtonsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Observers of the viewModel property are told first. requestRebind then schedules
        // executeBindings, which re-reads both LiveData values from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the bits left over from construction, counts as pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping other pending bits. Nothing is lost, because
            // both masks 13 and 14 include 8, so every view update runs.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two observed fields counted in the constructor. Any other id is not
        // tracked and reports no change.
        if (localFieldId == 0) {
            return onChangeAuthenticated((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeUserPhotoUrl((androidx.lifecycle.LiveData) object, fieldId);
    }

    private EasterEggSystemDesignButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the count of observed fields (ids 0 and 1). The bindings indices map slots to
        // superclass parameters by position, so they must match the layout's slot numbering.
        super(bindingComponent, view, 2, (Button) bindings[1], (Button) bindings[5], (Button) bindings[2], (Button) bindings[11], (Button) bindings[3], (MaterialButton) bindings[15], (Button) bindings[6], (Button) bindings[4], (Button) bindings[7], (DropDownButton) bindings[13], (DropDownButton) bindings[14], (LinearLayout) bindings[23], (LinearLayout) bindings[22], (Button) bindings[9], (Button) bindings[12], (Button) bindings[10], (MaterialButton) bindings[16], (Button) bindings[8], (TextView) bindings[21]);
        this.dirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate each view, so the views carry no
        // binding tag afterwards.
        this.eighthButton.setTag(null);
        this.eleventhButton.setTag(null);
        this.fifthButton.setTag(null);
        this.firstButton.setTag(null);
        this.fourthButton.setTag(null);
        this.materialButton.setTag(null);
        this.ninthButton.setTag(null);
        this.secondButton.setTag(null);
        this.seventhButton.setTag(null);
        this.dropDownButtonOne.setTag(null);
        this.dropDownButtonTwo.setTag(null);
        // Slot 0 is the layout root, held here as it is not part of the superclass's views.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        Button button = (Button) bindings[17];
        this.boundButton17 = button;
        button.setTag(null);
        Button button2 = (Button) bindings[18];
        this.boundButton18 = button2;
        button2.setTag(null);
        Button button3 = (Button) bindings[19];
        this.boundButton19 = button3;
        button3.setTag(null);
        Button button4 = (Button) bindings[20];
        this.boundButton20 = button4;
        button4.setTag(null);
        this.sixthButton.setTag(null);
        this.tenthButton.setTag(null);
        this.thirdButton.setTag(null);
        this.materialButtonTwo.setTag(null);
        this.twelfthButton.setTag(null);
        // Associates this binding with the root view so the binding can be retrieved from that
        // view later.
        setRootTag(view);
        // Called last, after every field is assigned, so the first executeBindings sees complete
        // view references and applies all values.
        invalidateAll();
    }
}
