/*
 * Shows the title of an EventFilterUiState in the title text view of a card layout whose root is a
 * MaterialCardView. The state is a plain field, not an observed one. The text therefore refreshes
 * only when setTitleViewModel or invalidateAll sets a dirty bit and the next executeBindings pass
 * reads getTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import calendar.EventFilterUiState;

public class CardTitleBinding extends CardTitleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the content layout and icon view ids to indexes 2 and 3 of the four-slot bindings
        // array that mapBindings builds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentLayout, 2);
        sViewsWithIds.put(ViewIds.iconView, 3);
    }

    private final MaterialCardView cardView;

    /**
     * Bit 0x1 marks a new state from setTitleViewModel and 0x2 a full invalidation; the
     * constructor's invalidateAll replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventFilterUiState titleViewModel = this.titleViewModel;
        String titleViewModelTitle = null;

        // Mask 0x3 covers both bits, so either a new state or invalidateAll rereads the title. A
        // null state gives null text: setTitleViewModel(null) sets 0x1 and the text view receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (titleViewModel != null) {
                titleViewModelTitle = titleViewModel.getTitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewModelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.titleViewModel == variableId) {
            setTitleViewModel((EventFilterUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleViewModel(EventFilterUiState titleViewModel) {
        this.titleViewModel = titleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.titleViewModel);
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
        // No local fields are registered, so no observable change ever arrives here.
        return false;
    }

    private CardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the icon, 2 the content layout and 1 the title; index 0, the card root, is
        // kept in this class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
