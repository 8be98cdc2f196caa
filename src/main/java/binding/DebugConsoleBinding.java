/*
 * Keeps a text view in step with the console view model's observable log text. Setting the view
 * model marks it dirty and schedules a rebind. executeBindings then fetches the model's log field,
 * moves the single observation slot onto it and copies its current string into the view. Later
 * changes to that field arrive through onFieldChange, which marks the text dirty so the next pass
 * copies the new value.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.console.VideoPlayerConsoleViewModel;
import tv.tou.android.video.BR;

/**
 * Binding of video_player_debug_console: shows the console view model's log text as it grows. Dirty bits: 0x1 log
 * text, 0x2 view model, 0x4 full rebind.
 */
public class DebugConsoleBinding extends app.binding.DebugConsoleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public DebugConsoleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DebugConsoleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observation slot, used for the log field; bindings[1] is the view
        // tagged as slot 1, the log text.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.logText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VideoPlayerConsoleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VideoPlayerConsoleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot. ObservableField reports a new value with BR._all, and returning
        // true makes the binding schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayerConsoleViewModel viewModel = this.viewModel;
        // 0x7 covers all three bits, so a field change, a new model and a full rebind all take the
        // same path.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> logTextField = viewModel != null ? viewModel.getLogText() : null;
            // Re-pointing slot 0 drops the listener on the previous model's field; with a null
            // model nothing is observed and the text is set to null.
            updateRegistration(0, logTextField);
            TextViewBindingAdapter.setText(this.logText, logTextField != null ? logTextField.get() : null);
        }
    }
}
