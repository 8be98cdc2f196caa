/*
 * Binds the newsletter layout to a NewsletterViewModel. The model's mailing-list state flow
 * supplies the title, the description and the checked state, and the buttons and checkbox send
 * user actions back to the model. Setters, state-flow changes and invalidateAll each set bits in
 * dirtyFlags and ask for a rebind; executeBindings later takes and clears those bits under the
 * lock and updates only the views they cover. Click and check events arrive through
 * ActionClickHandler and IndexedCheckChangeListener, which call onClick and onItemChecked with the
 * integer id each was built with.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners2.IndexedCheckChangeListener;
import callback.ActionClickHandler;
import kotlinx.coroutines.flow.MutableStateFlow;

import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel;

import resources.ids.IndexConstants;
import app.databinding3.ViewIds;

import tv.tou.android.interactors.environment.models.MailingListConfiguration;

public class NewsletterBinding extends NewsletterBaseBinding implements IndexedCheckChangeListener.CheckedCallback, ActionClickHandler.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the description view's id to slot 5 of the array mapBindings returns; that slot
        // becomes descriptionText in the superclass.
        sViewsWithIds.put(ViewIds.description, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Button unsubscribeButton;
    @NonNull
    private final View.OnClickListener subscribeClickListener;
    @NonNull
    private final View.OnClickListener unsubscribeClickListener;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Bit 1 marks a change in the observed state flow, bit 2 a new view model, and bit 4 a full
     * rebind that also attaches listeners. Starting at -1 keeps every bit set until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public NewsletterBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Six slots: 0 root layout, 1 subscribe button, 2 title, 3 checkbox, 4 unsubscribe button,
        // 5 description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewsletterBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 1,
        (CheckBox) bindings[3],
        (Button) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.unsubscribeButton = (Button) bindings[4];
        this.unsubscribeButton.setTag(null);
        this.optInCheck.setTag(null);
        this.subscribeButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The integer given to each handler is the id that onClick or onItemChecked later
        // receives, which is how one callback method tells the views apart.
        this.subscribeClickListener = new ActionClickHandler(this, 3);
        this.unsubscribeClickListener = new ActionClickHandler(this, 1);
        this.checkedListener = new IndexedCheckChangeListener(this, 2);
        // Sets the full-rebind bit, so the first pass both attaches listeners and fills the views.
        invalidateAll();
    }

    private boolean onSelectedChanged(
            final MutableStateFlow<MailingListConfiguration> selected,
            final int fieldId
    ) {
        // Only a change to the flow's value as a whole (fieldId NONE) marks the state dirty;
        // returning true tells the base class that a rebind is needed.
        if (fieldId == IndexConstants.NONE) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final NewsletterViewModel viewModel = this.viewModel;
        String description = null;
        String title = null;
        // Masks bits 1, 2 and 4, so a new flow value, a new model and a full rebind all recompute
        // the texts and the checked state. For example, invalidateAll leaves 4, and 4 & 7 = 4, so
        // the fields are refreshed.
        final long dirtyFieldsFlag = dirtyFlags & 7;
        boolean checkSelected;
        if (dirtyFieldsFlag != 0) {
            final MutableStateFlow<MailingListConfiguration> selected = viewModel != null ? viewModel.getMailingListState() : null;
            // Registers the flow as local field 0 so its later emissions come back through
            // onFieldChange with index 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selected);
            checkSelected = false;
            MailingListConfiguration value = null;
            if (selected != null) {
                value = selected.getValue();
            }
            // With no model or no current value, title and description stay null and the box is
            // unchecked, so the views are cleared.
            if (value != null) {
                title = value.getTitle();
                description = value.getDescription();
                checkSelected = value.isSelected();
            }
        } else {
            checkSelected = false;
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 4) != 0) {
            // The unsubscribe button gets the handler built with id 3 and the subscribe button the
            // one with id 1; onClick maps 3 to confirmUnsubscription and 1 to confirmSubscription.
            this.unsubscribeButton.setOnClickListener(this.subscribeClickListener);
            // The null second listener means no attribute-change listener is added beside the
            // checked-change callback.
            CompoundButtonBindingAdapter.setListeners(this.optInCheck, this.checkedListener, null);
            this.subscribeButton.setOnClickListener(this.unsubscribeClickListener);
        }
        if (dirtyFieldsFlag != 0) {
            CompoundButtonBindingAdapter.setChecked(this.optInCheck, checkSelected);
            // The description string becomes the checkbox's own label text.
            TextViewBindingAdapter.setText(this.optInCheck, description);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @MainThread
    @Override
    public boolean setVariable(
            final int variable,
            @Nullable final Object value
    ) {
        boolean result = true;
        // Only the variable id IndexConstants.THIRD is applied; any other id returns false so the
        // caller knows it was not handled.
        if (IndexConstants.THIRD == variable) {
            setViewModel((NewsletterViewModel) value);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void onClick(
            final int id,
            final View view
    ) {
        // Ids not listed here, including the checkbox's id 2, do nothing; the checkbox reports
        // through onItemChecked instead.
        switch (id) {
            case 1: {
                final NewsletterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirmSubscription();
                }
                break;
            }
            case 3: {
                final NewsletterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirmUnsubscription();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(
            @Nullable NewsletterViewModel vm
    ) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 2 alone is enough to recompute the fields, since 2 & 7 is nonzero, but it does
            // not reattach the listeners.
            dirtyFlags |= 2;
        }
        // Tells observers of this binding that the view-model variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(IndexConstants.THIRD);
        super.requestRebind();
    }

    @Override
    public final void onItemChecked(
            final int id,
            final CompoundButton view,
            final boolean checked
    ) {
        final NewsletterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The view and the new checked state are passed through unchanged, and the model
            // decides what to do with them.
            viewModel.updateMailingList(view, checked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so the pending bits are replaced by the
            // full-rebind bit, which still covers field work through the 7 mask.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        // Index 0 is the only observed field, the mailing-list state flow registered in
        // executeBindings.
        switch (index) {
            case 0:
                return onSelectedChanged((MutableStateFlow<MailingListConfiguration>) value, fieldId);
        }
        return false;
    }
}
