/*
 * Concrete binding for the subscription account-name form. It connects the first- and last-name
 * inputs, their error layouts, cancel and submit buttons, a content frame and an included toolbar
 * to a SubscriptionCompleteAccountNameViewModel. Setters and StateFlow emissions each set a bit in
 * dirtyFlags, and executeBindings snapshots the bits and reads only the view-model values those
 * bits cover. Typing feeds back two ways: text-watcher callbacks clear the matching error through
 * onTextChanged, and inverse listeners write the text into the view model's name flows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickHandler;
import app.callback.InverseBindingHandler;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import visibility.VisibilityUtils;
import tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel;

public class SubscriptionCompleteAccountNameBinding2 extends SubscriptionCompleteAccountNameBinding implements InverseBindingHandler.TextChangeListener, ActionClickHandler.ClickHandler {

    /**
     * One include: the toolbar layout at binding index 8 inside the root at index 0; 16 is the
     * size of the bindings array.
     */
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = new IncludedLayouts(16);
        includes.setIncludes(0, new String[]{"app_bar_subscription_dialog"}, new int[]{8}, new int[]{LayoutIds.app_bar_subscription_dialog});
        // These views are found by id rather than by tag, and fill indexes 9 to 15 of the bindings
        // array.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.scrollView, 9);
        viewIds.put(ViewIds.top_guideline, 10);
        viewIds.put(ViewIds.secondaryHorizontalHalfGuideline, 11);
        viewIds.put(ViewIds.secondaryVerticalGuideline, 12);
        viewIds.put(ViewIds.nameLabel, 13);
        viewIds.put(ViewIds.firstNameHintLabel, 14);
        viewIds.put(ViewIds.lastNameHintLabel, 15);
    }

    /**
     * Inverse side of the first-name binding: copies the accountNameInput text into
     * viewModel.getFirstName(), and skips the write when the view model or the flow is null.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(accountNameInput);
            SubscriptionCompleteAccountNameViewModel viewModel = SubscriptionCompleteAccountNameBinding2.this.mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> firstName = viewModel.getFirstName();
                if (firstName != null) {
                    firstName.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same for lastNameInput into viewModel.getLastName().
     */
    private InverseBindingListener secondNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(lastNameInput);
            SubscriptionCompleteAccountNameViewModel viewModel = SubscriptionCompleteAccountNameBinding2.this.mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> lastName = viewModel.getLastName();
                if (lastName != null) {
                    lastName.setValue(textValue);
                }
            }
        }
    };

    /**
     * The four handlers carry source ids 3, 1, 2 and 4, which onTextChanged and onClick switch on.
     */
    private final TextViewBindingAdapter.OnTextChanged firstInverseListener;
    private final View.OnClickListener firstClickListener;
    private final TextViewBindingAdapter.OnTextChanged secondInverseListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Bits are 0x1 loading flow, 0x2 last name, 0x4 first name, 0x8 first-name error, 0x10
     * included toolbar, 0x20 last-name error, 0x40 click listener, 0x80 view model and 0x100 full
     * refresh. The starting value -1 marks everything dirty until invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public SubscriptionCompleteAccountNameBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    private SubscriptionCompleteAccountNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching cases 0 to 5 of onFieldChange; the
        // casts give each bindings slot the type the superclass constructor expects.
        super(bindingComponent, root, 6
                , (ToolbarBaseBinding) bindings[8]
                , (Button) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (TextInputEditText) bindings[3]
                , (TextView) bindings[14]
                , (TextInputLayout) bindings[2]
                , (TextInputEditText) bindings[5]
                , (TextView) bindings[15]
                , (TextInputLayout) bindings[4]
                , (NestedScrollView) bindings[9]
                , (TextView) bindings[13]
                , (Button) bindings[1]
                , (Guideline) bindings[12]
                , (FrameLayout) bindings[7]
                , (Guideline) bindings[11]
                , (Guideline) bindings[10]
        );
        // Registers the toolbar binding as a child, so its rebind requests go through this
        // binding.
        this.setContainedBinding(includedLayout);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.cancelButton.setTag((Object) null);
        this.coordinatorLayout.setTag((Object) null);
        this.accountNameInput.setTag((Object) null);
        this.accountNameLayout.setTag((Object) null);
        this.lastNameInput.setTag((Object) null);
        this.lastNameLayout.setTag((Object) null);
        this.submitButton.setTag((Object) null);
        this.contentFrame.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        firstInverseListener = new InverseBindingHandler(this, 3);
        firstClickListener = new ActionClickHandler(this, 1);
        secondInverseListener = new InverseBindingHandler(this, 2);
        secondClickListener = new ActionClickHandler(this, 4);
        // Sets the full-refresh bit and requests the first bind.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding uses the same lifecycle owner as this binding.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set by a flow emission during binding stay
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelNameEditable = false;
        java.lang.String firstNameText = null;
        java.lang.String firstNameErrorText = null;
        StateFlow<java.lang.String> firstNameErrorFlow = null;
        int progressContentBindingVisibility = 0;
        MutableStateFlow<java.lang.String> firstName = null;
        StateFlow<java.lang.Boolean> enabledFlow = null;
        java.lang.String secondNameText = null;
        java.lang.String secondNameErrorText = null;
        StateFlow<java.lang.String> secondNameErrorFlow = null;
        MutableStateFlow<java.lang.String> secondName = null;
        View.OnClickListener clickListener = this.mClickListener;
        tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel viewModel = this.mViewModel;
        java.lang.Boolean enabledFlowGetValue = null;
        int viewModelNameEditableViewVisibility = 0;

        // 0x140 is the full-refresh bit plus the click-listener bit, the only bits that change the
        // toolbar's primary click listener.
        long temp = dirtyFlags & 0x140L;
        // 0x1af covers every bit derived from the view model (0x1, 0x2, 0x4, 0x8, 0x20, 0x80 and
        // 0x100), so a change only to the click listener or the toolbar skips all reads below.
        if (((dirtyFlags & 0x1afL) != 0)) {
            // For example, when the loading flow emits, only 0x1 is set, so this block re-reads
            // its value while the 0x182, 0x180, 0x184, 0x188 and 0x1a0 tests all fail.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingFlow
                    enabledFlow = viewModel.getLoadingFlow();
                }
                // Observes this flow as local field 0 and replaces any flow registered there
                // before; a null flow drops the observation, so swapping view models stops
                // listening to the old one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabledFlow);


                if (enabledFlow != null) {
                    // read viewModel.loadingFlow.getValue()
                    enabledFlowGetValue = enabledFlow.getValue();
                }

                // safeUnbox turns a null Boolean into false before it is converted to a
                // visibility.
                progressContentBindingVisibility = VisibilityUtils.toVisibility(ViewDataBinding.safeUnbox(enabledFlowGetValue));
            }
            if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.lastName
                    secondName = viewModel.getLastName();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, secondName);


                if (secondName != null) {
                    // read viewModel.lastName.getValue()
                    secondNameText = secondName.getValue();
                }
            }
            // isNameEditable is a plain getter, not a flow, so it is re-read only on a view-model
            // change or a full refresh (0x180).
            if ((dirtyFlags & 0x180L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isNameEditable()
                    viewModelNameEditable = viewModel.isNameEditable();
                }

                viewModelNameEditableViewVisibility = VisibilityUtils.toVisibility(viewModelNameEditable);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstName
                    firstName = viewModel.getFirstName();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, firstName);


                if (firstName != null) {
                    // read viewModel.firstName.getValue()
                    firstNameText = firstName.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstNameErrorFlow
                    firstNameErrorFlow = viewModel.getFirstNameErrorFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, firstNameErrorFlow);


                if (firstNameErrorFlow != null) {
                    // read viewModel.firstNameErrorFlow.getValue()
                    firstNameErrorText = firstNameErrorFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLastNameErrorFlow()
                    secondNameErrorFlow = viewModel.getLastNameErrorFlow();
                }
                // Uses local field 5, because field 4 is the toolbar binding in onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, secondNameErrorFlow);


                if (secondNameErrorFlow != null) {
                    // read viewModel.getLastNameErrorFlow().getValue()
                    secondNameErrorText = secondNameErrorFlow.getValue();
                }
            }
        }
        if (temp != 0) {
            this.includedLayout.setOnPrimaryClickListener(clickListener);
        }
        // Listeners and text watchers are installed only on a full refresh; setClickListener and
        // setViewModel never reinstall them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.cancelButton.setOnClickListener(this.secondClickListener);
            // On each text change in accountNameInput, the id-2 handler runs first and clears the
            // first-name error, and then firstNameListener writes the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.accountNameInput, null, this.secondInverseListener, null, firstNameListener);
            // For lastNameInput, the id-3 handler clears the last-name error before
            // secondNameListener writes the text back.
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, firstInverseListener, null, secondNameListener);
            // submitButton gets the id-1 handler and cancelButton the id-4 handler; onClick
            // decides what each calls.
            this.submitButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // setText leaves the field alone when the text is unchanged, so pushing back the value
            // the inverse listener just stored does not start the watcher again.
            TextViewBindingAdapter.setText(this.accountNameInput, firstNameText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.accountNameLayout.setError(firstNameErrorText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, secondNameText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.lastNameLayout.setError(secondNameErrorText);
        }
        // submitButton's visibility follows isNameEditable.
        if ((dirtyFlags & 0x180L) != 0) {
            this.submitButton.setVisibility(viewModelNameEditableViewVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The content frame's visibility follows the loading flow's current value.
            this.contentFrame.setVisibility(progressContentBindingVisibility);
        }
        // Runs the included toolbar's pending bindings after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.clickListener == variableId) {
            // Unknown variable ids return false, so callers can tell the variable does not belong
            // to this layout.
            setClickListener((android.view.View.OnClickListener) variable);

        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Reads mViewModel once, so the null check and the call use the same reference; a
            // click with no view model does nothing.
            case 4: {
                // localize variables for thread safety
                // viewModel
                tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmit();
                }
                break;
            }
            // Id 1 calls onWhyAskButtonClicked under the same null guard.
            case 1: {
                // localize variables for thread safety
                // viewModel
                tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWhyAskButtonClicked();
                }
                break;
            }
        }
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Only 0x40 is set, which executeBindings uses just for the toolbar's primary click
            // listener.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x80 is in every view-model mask, so the next pass re-reads and re-registers every
            // flow from the new view model.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, because executeBindings runs it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch (sourceId) {
            // Id 2 belongs to the watcher on accountNameInput and clears the first-name error when
            // a view model is present.
            case 2: {
                // localize variables for thread safety
                // viewModel
                tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearFirstNameError();
                }
                break;
            }
            // Id 3 belongs to the watcher on lastNameInput.
            case 3: {
                // localize variables for thread safety
                // viewModel
                tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearLastNameError();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces all pending bits with 0x100, which every mask in executeBindings
            // includes, so the next pass rebuilds all views.
            dirtyFlags = 0x100L;
        }
        // The toolbar binding is fully refreshed as well.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids passed to updateStateFlowRegistration (0 to 3 and
        // 5), plus 4 for the toolbar binding; returning true makes ViewDataBinding request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledValue((StateFlow<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeSecondTextValue((MutableStateFlow<java.lang.String>) object, fieldId);
            case 2:
                return onChangeFirstTextValue((MutableStateFlow<java.lang.String>) object, fieldId);
            case 3:
                return onChangeFirstErrorValue((StateFlow<java.lang.String>) object, fieldId);
            case 4:
                return onChangeState((ToolbarBaseBinding) object, fieldId);
            case 5:
                return onChangeSecondErrorValue((StateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ToolbarBaseBinding State, int fieldId) {
        // Only a whole-object change (_all) marks the toolbar dirty; other field ids return false
        // and cause no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstTextValue(MutableStateFlow<java.lang.String> FirstTextValue, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstErrorValue(StateFlow<java.lang.String> FirstErrorValue, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledValue(StateFlow<java.lang.Boolean> EnabledValue, int fieldId) {
        // A loading-flow emission sets 0x1, which on the next pass re-runs only the content-frame
        // visibility.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondTextValue(MutableStateFlow<java.lang.String> SecondTextValue, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondErrorValue(StateFlow<java.lang.String> SecondErrorValue, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
