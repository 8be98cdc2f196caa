/*
 * Concrete binding for a toggle-setting row whose layout has no binding expressions. It only maps
 * the row's views into the base class and keeps the dirty-flag bookkeeping that ViewDataBinding
 * expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import tv.tou.android.shared.views.widgets.UnderlineTextView;

import app.databinding3.ViewIds;

public class ToggleSettingsBinding extends UnderlineSwitchBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each of the six child view ids to slots 1 to 6, which the constructor casts to the
     * title and description texts, the underline link, the switch, the button and the divider.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ToggleSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToggleSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[1], (UnderlineTextView)bindings[5], (SwitchMaterial)bindings[2], (Button)bindings[3], (View)bindings[6]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit; it makes hasPendingBindings return true until the next
            // executeBindings.
            this.mDirtyFlags = 1;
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
        // Returns true for any id and stores nothing; no field here holds a bound variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is updated, so the views keep whatever the layout
        // inflated.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.settingTitle, 1);
        sViewsWithIds.put(ViewIds.settingSwitch, 2);
        sViewsWithIds.put(ViewIds.settingButton, 3);
        sViewsWithIds.put(ViewIds.settingDescription, 4);
        sViewsWithIds.put(ViewIds.settingLink, 5);
        sViewsWithIds.put(ViewIds.settingDivider, 6);
    }
}
