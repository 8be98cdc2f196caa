/*
 * Keeps the season list panel's EpisodePanelViewModel in the parent's mViewModel field while no
 * view of the layout reads it. setViewModel stores it, sets bit 0x1, notifies viewModel observers
 * and schedules a rebind, and that pass just zeroes the flags. Example: after construction the
 * flags are 0x2; a setViewModel before the first pass makes them 0x3; after the pass they are 0.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.jalmero.EpisodePanelViewModel;
import tv.tou.android.video.BR;

/**
 * Binding of layout/video_panel_show_season_list: the root only; it holds its EpisodePanelViewModel (the layout has no view that shows it).
 * Dirty bits: 0x1 the variable, 0x2 full rebind.
 */
public class SeasonListBinding extends app.binding.ViewModelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SeasonListBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root, with no includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SeasonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((EpisodePanelViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EpisodePanelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the new model even though no view reads it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to views, so clearing the flags is all the pass does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
