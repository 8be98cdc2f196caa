/*
 * Hands the parent binding the quality list and keeps the menu view model without binding any view
 * to it. The list is found through its id rather than a binding tag. setPanelViewModel stores the
 * model under the viewModel variable id, sets bit 0x1 and schedules a rebind whose pass only
 * clears the flags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.BR;
import tv.tou.android.video.R;

/**
 * Binding of layout/video_panel_options_video_quality: its list of quality choices (found by id; the player screen gives it its
 * rows); it holds its PlayerMenuViewModel.
 * Dirty bits: 0x1 the variable, 0x2 full rebind.
 */
public class VideoQualityOptionsBinding extends app.binding.PanelOptionsQualityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.qualityList to slot 1, so mapBindings finds the list by its id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.qualityList, 1);
    }

    private long mDirtyFlags = -1L;

    public VideoQualityOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoQualityOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the list found by id, so it has no binding tag to clear; only the root's tag
        // is cleared below.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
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
        // The variable id is viewModel while the setter is setPanelViewModel; both this check and
        // the later notification use BR.viewModel.
        if (BR.viewModel == variableId) {
            setPanelViewModel((PlayerMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPanelViewModel(@Nullable PlayerMenuViewModel panelViewModel) {
        this.panelViewModel = panelViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see the viewModel change even though no view reads it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing here reads the model, so a pass only zeroes the flags, and hasPendingBindings
        // then reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
