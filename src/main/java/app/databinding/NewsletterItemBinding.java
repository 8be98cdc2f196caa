/*
 * Drives one newsletter row from NewsletterViewModel.getMailingListState: the flow's
 * MailingListConfiguration sets the check box, two texts and the row's visibility, and user
 * toggles go back to the view model through onItemChecked. Setters and the flow callback OR bits
 * into mDirtyFlags. executeBindings snapshots those bits, re-registers the flow and pushes the
 * values, and it attaches the check listener only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel;

import tv.tou.android.interactors.environment.models.MailingListConfiguration;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.listeners2.IndexedCheckChangeListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import visibility.VisibilityUtils;

/**
 * Binds a NewsletterViewModel's mailing list state to a check box and two texts. The class also
 * serves as its own check-change callback through IndexedCheckChangeListener.
 */
public class NewsletterItemBinding extends NewsletterBinding implements IndexedCheckChangeListener.CheckedCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the newsletterLabel id to slot 4, the last TextView passed to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created once with source id 1; it calls back into this binding's onItemChecked.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public NewsletterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsletterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives slot 0 to the mailing-list StateFlow.
        super(bindingComponent, root, 1, (CheckBox)bindings[2], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[4]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first executeBindings, with bit 4 set, can attach
        // it.
        this.checkedChangeListener = new IndexedCheckChangeListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the full-rebind bit and the only bit that attaches the check listener.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted; any other id returns false without storing anything.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            this.setViewModel((NewsletterViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsletterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 falls in mask 7, so a new view model re-reads its mailing-list flow.
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeMailingConfiguration((MutableStateFlow)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMailingConfiguration(MutableStateFlow<MailingListConfiguration> MailingConfiguration, int fieldId) {
        // Only a whole-object change on the flow marks bit 1; other field ids leave the binding
        // clean.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // dirty bits: 1 = mailing list state, 2 = view model, 4 = full rebind
        int dataBindingObservableFieldVisibility = 0;
        NewsletterViewModel model = this.viewModel;
        MutableStateFlow mailingConfigurationLiveData = null;
        String mailTitle = null;
        boolean checked = false;
        String primaryText = null;
        // 7 covers bits 1, 2 and 4, so a flow emission, a new view model or a full rebind each
        // recompute every value.
        long viewModelDirty = dirtyFlags & 7;
        if (viewModelDirty != 0) {
            if (model != null) {
                mailingConfigurationLiveData = model.getMailingListState();
            }

            // Called even with a null flow, so slot 0 always follows the current view model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mailingConfigurationLiveData);
            MailingListConfiguration configuration = mailingConfigurationLiveData != null ? (MailingListConfiguration)mailingConfigurationLiveData.getValue() : null;
            // With no view model or no configuration, the box is unchecked, both texts are null
            // and visibility is computed from a null title.
            if (configuration != null) {
                checked = configuration.isSelected();
                primaryText = configuration.getDescription();
                mailTitle = configuration.getTitle();
            }

            dataBindingObservableFieldVisibility = VisibilityUtils.visibilityOf(mailTitle);
        }

        if (viewModelDirty != 0) {
            this.rootLayout.setVisibility(dataBindingObservableFieldVisibility);
            // The description goes to primaryText and the title goes to secondaryText.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            TextViewBindingAdapter.setText(this.primaryText, primaryText);
            TextViewBindingAdapter.setText(this.secondaryText, mailTitle);
        }

        if ((dirtyFlags & 4) != 0) {
            // No inverse-binding listener is passed, so the checked state is not written back
            // through two-way binding; user changes reach the view model only through
            // onItemChecked.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, this.checkedChangeListener, null);
        }

    }

    @Override
    public final void onItemChecked(int sourceId, CompoundButton view, boolean isChecked) {
        // sourceId is ignored because only one listener exists; a null view model drops the
        // change.
        NewsletterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.updateMailingList(view, isChecked);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.newsletterLabel, 4);
    }
}
