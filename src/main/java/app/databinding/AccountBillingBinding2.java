/*
 * Keeps the visibility of the frame view in step with the loading StateFlow of the billing view
 * model. The constructor locates the views and hands them to the superclass. Setters and flow
 * changes record bits in mDirtyFlags: 0x1 for a new loading value, 0x2 for a new billing view
 * model and 0x8 for a full invalidation. executeBindings later reads and clears those bits. It
 * re-registers the observed flow, reads its current value and applies the resulting visibility to
 * frame. The account view model is only stored and never takes part in binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.StateFlow;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;

import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.authentication.viewmodels.OttAccountViewModel;
import tv.tou.android.iapbilling.viewmodels.BaseSubscriptionBillingViewModel;

import visibility.VisibilityUtils;

public class AccountBillingBinding2 extends AccountBillingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to their slots (2 to 6) in the
     * array built by mapBindings. Slot 0 holds the root layout and slot 1 holds frame.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.bottomDivider, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.actionButton, 4);
        sViewsWithIds.put(ViewIds.divider, 5);
        sViewsWithIds.put(ViewIds.viewPager, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // Dirty Flag Values
    private long mDirtyFlags = -1;

    public AccountBillingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots in all: indices 0 to 6, covering the root, frame and the five views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccountBillingBinding2(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root,
                                   @NonNull Object[] handleSectionView) {
        // A local field count of 1 reserves observable field id 0, which executeBindings points at
        // the loading StateFlow. The array slots are passed in the order of the superclass
        // parameters, not in index order.
        super(bindingComponent, root, 1
                , (androidx.viewpager2.widget.ViewPager2) handleSectionView[6]
                , (android.view.View) handleSectionView[5]
                , (android.widget.FrameLayout) handleSectionView[1]
                , (android.widget.TextView) handleSectionView[3]
                , (android.widget.Button) handleSectionView[4]
                , (android.view.View) handleSectionView[2]
        );
        // Clears the tag that mapBindings used to find this view.
        this.frame.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) handleSectionView[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings pass binds the frame even
        // if no setter has been called yet.
        invalidateAll();
    }

    /**
     * Only a change reported with fieldId _all marks bit 0x1 and returns true, which is what
     * triggers a rebind. Any other fieldId is ignored and returns false.
     */
    private boolean onLoadingChanged(StateFlow<Boolean> accountBillingViewModelLoadingStateFlow, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside one lock. A change that arrives while binding runs
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateFlow<Boolean> accountBillingViewModelLoadingStateFlow = null;

        Boolean accountBillingViewModelLoadingStateFlowGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxAccountBillingViewModelLoadingStateFlowGetValueViewVISIBLEViewGONE = 0;
        BaseSubscriptionBillingViewModel accountBillingViewModel = this.accountBillingViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountBillingViewModelLoadingStateFlowGetValue = false;

        // 0xb is 0x1 | 0x2 | 0x8, so a new loading value, a new view model or invalidateAll all
        // recompute the visibility.
        if ((dirtyFlags & 0xbL) != 0) {


            if (accountBillingViewModel != null) {
                // read accountBillingViewModel.loadingStateFlow
                accountBillingViewModelLoadingStateFlow = accountBillingViewModel.getLoadingStateFlow();
            }
            // Re-points observed field 0 at the current flow, which is null when no view model is
            // set. This lets later emissions reach onFieldChange through local id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, accountBillingViewModelLoadingStateFlow);


            if (accountBillingViewModelLoadingStateFlow != null) {
                // read accountBillingViewModel.loadingStateFlow.getValue()
                accountBillingViewModelLoadingStateFlowGetValue = accountBillingViewModelLoadingStateFlow.getValue();
            }


            // safeUnbox turns a null Boolean into false. This covers a missing view model, a
            // missing flow, or a flow holding null.
            androidxDatabindingViewDataBindingSafeUnboxAccountBillingViewModelLoadingStateFlowGetValue = ViewDataBinding.safeUnbox(accountBillingViewModelLoadingStateFlowGetValue);
            androidxDatabindingViewDataBindingSafeUnboxAccountBillingViewModelLoadingStateFlowGetValueViewVISIBLEViewGONE = VisibilityUtils.toVisibility(androidxDatabindingViewDataBindingSafeUnboxAccountBillingViewModelLoadingStateFlowGetValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: with no billing view model, the flow and its value stay null and unbox to
            // false. The frame then gets the visibility that toVisibility returns for false.
            this.frame.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAccountBillingViewModelLoadingStateFlowGetValueViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BindingVariables.accountBillingViewModel == variableId) {
            // The cast throws ClassCastException if the value is not an AccountBillingViewModel.
            setBillingViewModel((AccountBillingViewModel) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setAccountViewModel((OttAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBillingViewModel(@Nullable AccountBillingViewModel AccountBillingViewModel) {
        // Stores the model, marks bit 0x2 so executeBindings re-reads its loading flow, notifies
        // observers of the property and schedules a rebind.
        this.accountBillingViewModel = AccountBillingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.accountBillingViewModel);
        super.requestRebind();
    }

    @Override
    public void setAccountViewModel(@Nullable OttAccountViewModel AccountViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so nothing in
        // executeBindings reacts to it.
        this.accountViewModel = AccountViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x8 alone lies inside the 0xb mask, so it forces a full
            // recompute.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // Local field 0 is the only observed field, so every other id falls through to false.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
}
