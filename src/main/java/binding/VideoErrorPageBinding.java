/*
 * Shows or hides the player's error page and fills it from five observable fields of a
 * VideoViewModel. setModel stores the model and schedules a rebind. executeBindings re-reads all
 * five fields, points observation slots 0-4 at them and applies visibility and text to the root,
 * the two labels and the two buttons. A later change in any observed field comes back through
 * onFieldChange, which marks the error bit so the next pass redraws everything.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding3.ViewIds;
import app.playback2.VideoViewModel;
import tv.tou.android.video.BR;

/**
 * Binding of video_error_page: the player's error page over VideoViewModel's error fields (shown while isErrorVisible;
 * errorTitle / errorMessage; the retry button while isRetryButtonVisible, the OK button while isOkButtonVisible; OK and
 * close call onCloseButtonClicked, retry onRetryButtonClicked). Dirty bits: 0x1 an error field, 0x2 model, 0x4 full rebind.
 */
public class VideoErrorPageBinding extends app.binding.HeaderBarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so it is located by id and given slot 7, after the six
        // tagged views.
        sViewsWithIds.put(ViewIds.guideline, 7);
    }

    private long mDirtyFlags = -1L;

    public VideoErrorPageBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, six tagged views at 1-6 and the guideline at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VideoErrorPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five observation slots used in executeBindings. The views follow the
        // parent's parameter order, which puts slot 7 before slot 6.
        super(bindingComponent, root, 5, (MaterialTextView) bindings[1], (AppCompatImageView) bindings[2],
                (MaterialTextView) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[5],
                (Guideline) bindings[7], (AppCompatImageButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Only the tagged views 1-6 carry binding tags to clear; the guideline was found by id.
        for (int i = 1; i <= 6; i++) ((View) bindings[i]).setTag(null);
        // Each listener reads mModel when clicked, so a click before setModel does nothing and a
        // click after a model swap reaches the new model.
        primaryButton.setOnClickListener(v -> { if (mModel != null) mModel.onRetryButtonClicked(); });
        secondaryButton.setOnClickListener(v -> { if (mModel != null) mModel.onCloseButtonClicked(); });
        closeButton.setOnClickListener(v -> { if (mModel != null) mModel.onCloseButtonClicked(); });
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
        if (BR.model == variableId) {
            setModel((VideoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(VideoViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is not checked: a change in any of the five slots sets the same bit,
        // and every pass redraws all five anyway.
        if (fieldId == BR._all) {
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
        VideoViewModel model = this.mModel;
        // Any of the three bits (0x7) triggers the same full redraw.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean errorVisible = model != null ? model.isErrorVisible() : null;
            ObservableField<String> title = model != null ? model.getErrorTitle() : null;
            ObservableField<String> message = model != null ? model.getErrorMessage() : null;
            ObservableBoolean retryVisible = model != null ? model.isRetryButtonVisible() : null;
            ObservableBoolean okVisible = model != null ? model.isOkButtonVisible() : null;
            // Registering each slot again moves its listener to the current model's field; with a
            // null model all five listeners are released.
            updateRegistration(0, errorVisible);
            updateRegistration(1, title);
            updateRegistration(2, message);
            updateRegistration(3, retryVisible);
            updateRegistration(4, okVisible);
            // Example: with a null model every flag is null, so the root and both buttons become
            // GONE and both labels get null text.
            getRoot().setVisibility(visibility(errorVisible));
            TextViewBindingAdapter.setText(this.titleView, title != null ? title.get() : null);
            TextViewBindingAdapter.setText(this.subtitleView, message != null ? message.get() : null);
            // Example: retry true and OK false shows the retry button and hides the OK button;
            // this pass never sets the close button's visibility.
            this.primaryButton.setVisibility(visibility(retryVisible));
            this.secondaryButton.setVisibility(visibility(okVisible));
        }
    }

    private static int visibility(ObservableBoolean flag) {
        // A null flag counts as false, so the view is hidden rather than shown.
        return flag != null && flag.get() ? View.VISIBLE : View.GONE;
    }
}
