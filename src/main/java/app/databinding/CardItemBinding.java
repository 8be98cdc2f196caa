/*
 * Binds a card layout whose only variable, a Boolean flag, sets the container's alpha through
 * setEnabledAlpha. The constructor takes twelve views from the inflated hierarchy and hands them
 * to the base class. Ten of them are found by view id, and the root and card container are found
 * by tag. setFlag sets bit 0x1 and invalidateAll sets 0x2. executeBindings applies the alpha when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.ui.binding.ViewBindingsKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class CardItemBinding extends CardBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Each view id maps to a slot in the array that mapBindings fills. Slots 0 and 1 go to the
        // root and the container, which are found by tag. These slot numbers must match the
        // indices cast in the private constructor.
        sViewsWithIds.put(ViewIds.cardTop, 2);
        sViewsWithIds.put(ViewIds.cardBackground, 3);
        sViewsWithIds.put(ViewIds.cardList, 4);
        sViewsWithIds.put(ViewIds.cardFooter, 5);
        sViewsWithIds.put(ViewIds.cardImage, 6);
        sViewsWithIds.put(ViewIds.cardTitle, 7);
        sViewsWithIds.put(ViewIds.cardOverlay, 8);
        sViewsWithIds.put(ViewIds.cardFrame, 9);
        sViewsWithIds.put(ViewIds.cardBadge, 10);
        sViewsWithIds.put(ViewIds.cardSubtitle, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0, the container in slot 1 and the ten id-mapped
        // views in slots 2 to 11.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not the slot order. For
        // example, cardBackground is slot 3 and is the first view passed.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[8]
                , (MaterialCardView) bindings[9]
                , (RecyclerView) bindings[4]
                , (ImageView) bindings[10]
                , (MaterialCardView) bindings[1]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[11]
        );
        // Clears the binding tags that mapBindings used to find these views, once the views are
        // held in fields.
        this.cardContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // flag
        Boolean flag_ = mFlag;

        boolean flagBoolean = false;
        // safeUnbox turns a null flag into false, so an unset flag is drawn the same as false.
        flagBoolean = ViewDataBinding.safeUnbox(flag_);



        // 0x3 covers both a flag change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                ViewBindingsKt.setEnabledAlpha(this.cardContainer, flagBoolean);
        }
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // flag is the only variable this layout takes; any other id gives false.
        if (BindingVariables.flag == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override

    public void setFlag(@Nullable Boolean Flag) {
        this.mFlag = Flag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.flag);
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
            // Replaces any pending bits with 0x2, which the 0x3 mask still matches, so the alpha
            // is reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
