/*
 * Concrete binding for the layout declared by EasterEggSystemDesignBinding, with a linear layout
 * as root. Dirty bit 0x1 marks a new view model and 0x2 a full invalidation. executeBindings
 * attaches the click listener only for 0x2, so this happens on the constructor's pass and after
 * later invalidateAll calls. Setting the view model needs no view work of its own, because onClick
 * reads the current model when the button is pressed.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import callback.ActionClickHandler;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.EasterEggSystemDesignViewModel;

/**
 * Wires the back button to the view model's fireTrigger (its back signal). Tabs and pager are mapped here but
 * nothing binds them.
 */
public class EasterEggSystemDesignBindingImpl extends EasterEggSystemDesignBinding implements ActionClickHandler.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Tabs and pager are found by id as slots 2 and 3; the root (slot 0) and the back button
        // (slot 1) are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tabs, 2);
        sViewsWithIds.put(ViewIds.pager, 3);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final View.OnClickListener mCallback1;

    public EasterEggSystemDesignBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EasterEggSystemDesignBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange returns false for every
        // input.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[1],
                (TabLayout) bindings[2],
                (ViewPager2) bindings[3]);
        this.backButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once with this binding and the id 1, and reused whenever the listener is
        // attached again.
        mCallback1 = new ActionClickHandler(this, 1);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EasterEggSystemDesignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EasterEggSystemDesignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A set after construction leaves flags 0x1, and 0x1 & 0x2 = 0, so the next pass
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int viewId, View viewInstance) {
        EasterEggSystemDesignViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Before a view model is set, or after null is set, a press does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.fireTrigger();
        }
    }
}
