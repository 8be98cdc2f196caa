/*
 * Concrete binding for a settings layout with a back button, a title, a divider and a list inside
 * a root ConstraintLayout. Only the click listener affects the views: setClickListener marks bit
 * 0x1 and requests a rebind, and executeBindings attaches that listener to the back button when
 * 0x1 or the full-invalidation bit 0x4 is set. The view model is stored without a dirty bit, and
 * no observable fields are registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import tv.tou.android.settings.viewmodels.OttSettingsViewModel;

public class SettingsBinding extends OttSettingsBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Three views are found by id in slots 2 to 4, while slots
        // 0 and 1 are filled without these id entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.settings_title, 2);
        sViewsWithIds.put(ViewIds.settings_divider, 3);
        sViewsWithIds.put(ViewIds.settings_list, 4);
    }

    private long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[4]
                );
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.view.View.OnClickListener ottSettingsViewModelClickListener = this.mClickListener;

        // Example: after setClickListener only 0x1 is set, and 0x1 & 0x5 is non-zero, so the
        // listener, even a null one, is placed on the back button.
        if ((dirtyFlags & 0x5L) != 0) {
            this.backButton.setOnClickListener(ottSettingsViewModelClickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((OttSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener Variable) {
        this.mClickListener = Variable;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OttSettingsViewModel Variable) {
        // No bit is set and no rebind is requested, since executeBindings does not read
        // mViewModel.
        this.mViewModel = Variable;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // 0x4 replaces any partial bits and matches the 0x5 mask, so the next pass re-applies
            // the listener.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
