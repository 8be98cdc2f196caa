/*
 * Passes one view model on to an included countdown binding. The constructor maps the root and the
 * include, adopts the include as a contained binding and marks a full rebind. setAdsState records
 * the model and schedules a rebind, and executeBindings then pushes the model into the countdown
 * and runs the countdown's own pending bindings. Invalidation, pending checks and the lifecycle
 * owner are all handed down to the include as well.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.AdsControlsBinding;
import app.databinding3.LayoutIds;
import app.veldatec.AutomaticChainingViewModel;
import tv.tou.android.video.BR;

/**
 * Binding of layout/video_panel_automatic_chaining, the phone player's autoplay-next panel: it includes the countdown
 * (video_panel_automatic_chaining_tv, AdsControlsBinding) and hands it its AutomaticChainingViewModel.
 * Dirty bits: 0x1 the variable, 0x2 full rebind.
 */
public class AutomaticChainingBinding extends app.binding.SkipButtonBinding {

    /**
     * Sized for the two binding slots; the static block registers the include, so mapBindings
     * stores its binding in a slot rather than its view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The include sits inside slot 0 (the root), and its binding lands in slot 1, the slot the
        // constructor casts to AdsControlsBinding.
        sIncludes.setIncludes(0, new String[]{"video_panel_automatic_chaining_tv"}, new int[]{1},
                new int[]{LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING_TV});
    }

    /** The countdown the panel shows. */
    public final AdsControlsBinding countdown;

    private long mDirtyFlags = -1L;

    public AutomaticChainingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AutomaticChainingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        countdown = (AdsControlsBinding) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Makes the countdown a child of this binding, so a rebind the countdown requests is
        // routed through this binding.
        setContainedBinding(countdown);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Cascades so the countdown also re-runs all of its bindings in the same pass.
        countdown.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags come first; if they are clear, a change pending only in the countdown still
        // makes this binding report pending work.
        return countdown.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        countdown.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.adsState == variableId) {
            setAdsState((AutomaticChainingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAdsState(@Nullable AutomaticChainingViewModel adsState) {
        this.adsState = adsState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adsState);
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
        // Example: after setAdsState alone, dirty is 0x1, and 0x1 & 0x3 is non-zero, so the model
        // is pushed; when only the countdown changed, dirty is 0 and the push is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            countdown.setViewModel(adsState);
        }
        // Runs whatever the flags say, so changes pending only inside the countdown are still
        // applied.
        ViewDataBinding.executeBindingsOn(countdown);
    }
}
