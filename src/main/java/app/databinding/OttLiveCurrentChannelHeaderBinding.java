/*
 * Binds the current channel card's summary text into a two-line header. executeBindings reads the
 * view model's liveInfoUIState and writes its title and description into the two text views.
 * setViewModel and invalidateAll only raise bits in mDirtyFlags and request a rebind; the
 * data-binding runtime later calls executeBindings, which takes and clears the bits under the lock
 * and rewrites both texts if either bit was set. No observable fields are watched, so a change
 * inside the view model shows only after setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.feed2.ContentFlags;
import app.feed2.LineupUIState;

/**
 * Header of the live screen's current channel card: the title and description of its summary (the card's liveInfoUIState;
 * the next schedule and watch-now includes show its currentChannel). The bindings array has 3 slots: index 0 is the root,
 * 1 the title and 2 the subtitle.
 */
public class OttLiveCurrentChannelHeaderBinding extends TextPairBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public OttLiveCurrentChannelHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills the three-slot bindings array that the private constructor casts into the root and
        // the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OttLiveCurrentChannelHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The views' layout tags have served mapBindings and are cleared here; setRootTag then
        // links the root view to this binding.
        this.itemView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to the full-rebind bit (2), replacing the initial -1, so the first
        // executeBindings writes both texts even before a view model is set, as nulls.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping a pending bit 1; bit 2 alone still passes the
            // 0x3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, and a non-null value of
        // another type fails the cast with ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LineupUIState.CurrentChannelCardUIState) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(LineupUIState.CurrentChannelCardUIState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during the
            // writes raises a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model or a null summary leaves both texts null, clearing the views.
            ContentFlags summary = viewModel != null ? viewModel.getLiveInfoUIState() : null;
            TextViewBindingAdapter.setText(this.titleView, summary != null ? summary.getTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleView, summary != null ? summary.getDescription() : null);
        }
    }
}
