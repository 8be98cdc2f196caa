/*
 * Binds a filter row from two variables: a view state that supplies the title text, and a Boolean
 * that shows or hides the image. Each setter stores its value, sets its own dirty bit, notifies
 * listeners and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose inputs changed; the full-rebind bit updates both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;
import calendar.EventFilterUiState;

/**
 * Binds one filter row of the event guide's filter sheet (image_header): the filter's title, and the check icon shown
 * while the filter is selected.
 */
public class ImageHeaderBindingImpl extends ImageHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /** Bits: 0x1 view state replaced, 0x2 visibility flag replaced, 0x4 full rebind. */
    private long dirtyFlags = -1L;
    private final TextView titleText;

    public ImageHeaderBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the title text and 2 the image; none is
        // looked up by id.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ImageHeaderBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        backgroundImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVisible(Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.visible);
        super.requestRebind();
    }

    @Override
    public void setViewState(EventFilterUiState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewState);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewState == variableId) {
            setViewState((EventFilterUiState) variable);
            return true;
        }
        if (BindingVariables.visible == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step, so a setter that runs during execution
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventFilterUiState viewState = this.viewState;
        // A null flag (not set yet) reads as not selected.
        boolean visible = Boolean.TRUE.equals(isVisible);
        // 0x5 is the view-state bit 0x1 plus the full-rebind bit 0x4. For example, flags of 0x2
        // alone skip the title. A null view state sets the text to null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewState != null ? viewState.getTitle() : null);
        }
        // 0x6 is the visibility bit 0x2 plus 0x4. GONE takes the image out of the layout rather
        // than leaving its space empty.
        if ((dirtyFlags & 0x6L) != 0) {
            backgroundImage.setVisibility(visible ? View.VISIBLE : View.GONE);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
