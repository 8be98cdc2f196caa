/*
 * Binds an app-bar layout, whose toolbar and two buttons come from the view tree, to four
 * variables: two nullable Boolean visibility flags and two click listeners. Each setter stores its
 * value in a field inherited from ToolbarBaseBinding, sets its own bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock, and it
 * applies only the view updates whose bits are set. invalidateAll sets bit 0x10, which every mask
 * in executeBindings includes, so the constructor's call to it forces a complete first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import visibility.VisibilityUtils;

public class AppBarButtonsBinding extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar's id to slot 3, so mapBindings puts it at bindings[3]; mapBindings fills
     * the other slots of the four-element array from the layout's bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }

    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and returns the four views the private constructor
     * casts by slot.
     */
    public AppBarButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The cast order decides which slot feeds which base-class field. invalidateAll runs last so
     * that the first executeBindings finds every view reference already assigned.
     */
    private AppBarButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[0]
                , (Toolbar) bindings[3]
                , (Button) bindings[1]
                , (Button) bindings[2]
        );
        this.appBarLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing the bits under the lock means a setter that runs during this
        // pass sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied to locals once, so every update in this pass uses the same values even
        // if a setter runs meanwhile.
        Boolean BackVisible = backVisibleFlag;
        Boolean MenuVisible = menuVisibleFlag;
        View.OnClickListener OnSecondaryClickListener = secondaryClickListener;
        View.OnClickListener OnPrimaryClickListener = primaryClickListener;
        int viewVisibilityBack = 0;
        int viewVisibilityMenu = 0;
        boolean backVisibleIsNull = false;
        boolean menuVisibleIsNull = false;

        // Mask 0x11 is the back bit 0x1 or the invalidate-all bit 0x10. The bits OR'ed into the
        // local copy only record which null branch was taken in this pass.
        if ((dirtyFlags & 0x11L) != 0) {
            backVisibleIsNull = BackVisible == null;
            dirtyFlags |= backVisibleIsNull ? 0x100L : 0x80L;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            menuVisibleIsNull = MenuVisible == null;
            dirtyFlags |= menuVisibleIsNull ? 0x40L : 0x20L;
        }
        // an unset back flag shows the first button, an unset menu flag hides the second one
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: setMenuVisible(true) sets 0x2, so mask 0x12 matches and visibleIf(true)
            // goes to the second button, while mask 0x11 misses and the first button keeps its
            // visibility.
            viewVisibilityMenu = VisibilityUtils.visibleIf(menuVisibleIsNull ? false : MenuVisible.booleanValue());
        }
        if ((dirtyFlags & 0x11L) != 0) {
            viewVisibilityBack = VisibilityUtils.visibleIf(backVisibleIsNull ? true : BackVisible.booleanValue());
        }
        // Mask 0x18 covers the primary-listener bit 0x8; a null listener is passed through as is.
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstButton.setOnClickListener(OnPrimaryClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.firstButton.setVisibility(viewVisibilityBack);
        }
        // Mask 0x14 covers the secondary-listener bit 0x4.
        if ((dirtyFlags & 0x14L) != 0) {
            this.secondButton.setOnClickListener(OnSecondaryClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.secondButton.setVisibility(viewVisibilityMenu);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from a setter or invalidateAll until executeBindings has zeroed the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.backVisible == variableId) {
            setBackVisible((Boolean) variable);
        } else if (BindingVariables.menuVisible == variableId) {
            setMenuVisible((Boolean) variable);
        } else if (BindingVariables.onSecondaryClickListener == variableId) {
            setOnSecondaryClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.onPrimaryClickListener == variableId) {
            setOnPrimaryClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackVisible(Boolean BackVisible) {
        this.backVisibleFlag = BackVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.backVisible);
        super.requestRebind();
    }

    @Override
    public void setMenuVisible(Boolean MenuVisible) {
        this.menuVisibleFlag = MenuVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.menuVisible);
        super.requestRebind();
    }

    @Override
    public void setOnPrimaryClickListener(View.OnClickListener OnPrimaryClickListener) {
        this.primaryClickListener = OnPrimaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.onPrimaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnSecondaryClickListener(View.OnClickListener OnSecondaryClickListener) {
        this.secondaryClickListener = OnSecondaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.onSecondaryClickListener);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
