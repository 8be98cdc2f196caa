/*
 * Binds a ConstraintLayout holding two text views to four variables stored in fields inherited
 * from TextsBaseBinding: an enabled flag and footer, subtitle and title strings. The setters mark
 * bits 0x1 (enabled), 0x2 (footer), 0x4 (subtitle) and 0x8 (title), and invalidateAll marks 0x10.
 * executeBindings sends the title to titleView's content description and the subtitle to
 * titleView's text and visibility. It sends the footer to subtitleView's text and the enabled flag
 * to subtitleView's visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import visibility.VisibilityUtils;

public class LabelBinding extends TextsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null map means mapBindings finds the three views only by their binding tags; no view
        // is located by id alone.
        sViewsWithIds = null;
    }

    private final ConstraintLayout containerLayout;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The three-element array holds the root at slot 0 and the two text views at slots 1 and 2.
     * Tags are cleared on all three before the root tag is set.
     */
    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean enabled = mEnabled;
        String footerText = mFooter;
        String subtitleText = mSubtitle;
        String titleText = mTitle;
        int viewVisibilitySubtitle = 0;
        int viewVisibilityEnabled = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox treats an unset enabled flag as false.
            viewVisibilityEnabled = VisibilityUtils.visibleIf(ViewDataBinding.safeUnbox(enabled));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // An empty or null subtitle gives the visibility visibleIfNotEmpty picks for empty
            // text.
            viewVisibilitySubtitle = VisibilityUtils.visibleIfNotEmpty(subtitleText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setContentDescription runs only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(titleText);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The visibility is set in the same block as the text, so both change together
            // whenever the subtitle bit or 0x10 is set. TextViewBindingAdapter.setText skips the
            // update when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleView, subtitleText);
            this.titleView.setVisibility(viewVisibilitySubtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, footerText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.subtitleView.setVisibility(viewVisibilityEnabled);
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BindingVariables.footer == variableId) {
            setFooter((String) variable);
        } else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.enabled);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setFooter(String Footer) {
        this.mFooter = Footer;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.footer);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is in every mask of executeBindings, so all six view updates run on the
            // next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
