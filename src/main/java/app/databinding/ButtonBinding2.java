/*
 * Binds a three-view layout (linear root, icon, button) to a HomeNavigationViewModel. A full
 * invalidation loads the icon drawable and attaches a click listener, and each click calls
 * navigateHome on whatever model is current. Pending work is kept as bits in mDirtyFlags:
 * setModel, invalidateAll and model notifications set them, and executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ActionClickHandler;
import app.databinding3.BindingVariables;
import app.databinding3.DimenIds;
import app.home.HomeNavigationViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.placeholders.ViewBindingsKt;

public class ButtonBinding2 extends ButtonBindingBase implements ActionClickHandler.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final Button actionButton;
    private final ImageView iconView;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2. Bit
     * 0x1 marks a model change.
     */
    private long mDirtyFlags = -1L;

    public ButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private boolean onChangeModel(HomeNavigationViewModel Model, int fieldId) {
        // Only an all-properties notification marks the model dirty; a single-property change
        // returns false and schedules nothing.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 from invalidateAll triggers view work; a pass with just 0x1 (a model
        // change) clears the flags without touching any view.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingsKt.loadImageDrawable(this.iconView, AppCompatResources.getDrawable(this.iconView.getContext(), DimenIds.buttonIcon));
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setModel((HomeNavigationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so the listener attached once follows later setModel
        // calls; with no model the click is dropped.
        HomeNavigationViewModel model = this.model;
        if (model != null ) {
            model.navigateHome();
        }
    }

    @Override
    public void setModel(HomeNavigationViewModel Model) {
        // Slot 0 is the single local field given to the base constructor; onFieldChange routes its
        // notifications to onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((HomeNavigationViewModel) object, fieldId);
        }
        return false;
    }

    private ButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // mapBindings filled three entries: index 0 is the root layout, 1 the icon and 2 the
        // button; each tag is cleared once the view is captured.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);

        setRootTag(root);
        // Source id 1 reaches onClick, which ignores it because this is the only callback.
        clickListener = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
