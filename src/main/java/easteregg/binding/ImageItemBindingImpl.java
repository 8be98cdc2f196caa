package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import callback.ActionClickHandler;
import imageitem.ImageItemViewModel;
import tv.tou.android.video.BR;

/**
 * Dirty bits: 0x1 is the view model and 0x2 a full invalidation. Three click listeners route to
 * the view model by source id.
 */
public class ImageItemBindingImpl extends ImageItemBinding implements ActionClickHandler.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table. All four views are found by tag, and each tag is cleared in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout contentLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    // listeners
    private final android.view.View.OnClickListener mFirstClickListener;
    private final android.view.View.OnClickListener mSecondClickListener;
    private final android.view.View.OnClickListener mThirdClickListener;
    // state fields
    private long mDirtyFlags = -1L;

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 content layout, 1 image, 2 title, 3 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1]);
        imageView.setTag(null);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        setRootTag(root);
        // Names and ids do not line up. Id 3 sits on subtitleView and calls onFirstClick. Id 1
        // sits on imageView and calls onSecondClick. Id 2 sits on titleView and calls
        // onThirdClick.
        mFirstClickListener = new ActionClickHandler(this, 3);
        mSecondClickListener = new ActionClickHandler(this, 1);
        mThirdClickListener = new ActionClickHandler(this, 2);
        invalidateAll();
    }

    private boolean onChangeViewModel(final ImageItemViewModel viewModel, int fieldId) {
        if (fieldId == BR.value) {
            synchronized (ImageItemBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes the data bindings for the current view model, updating UI elements accordingly.
     * This method is called whenever a bound observable value changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. A view model change sets 0x1, which
        // this method does not read.
        if ((dirtyFlags & 0x2L) != 0) {
            // Click listener of the image view.
            this.imageView.setOnClickListener(mSecondClickListener);
            // Click listener of the title view.
            this.titleView.setOnClickListener(mThirdClickListener);
            // Click listener of the subtitle view.
            this.subtitleView.setOnClickListener(mFirstClickListener);
        }
    }

    /**
     * Sets the variable for this binding.
     * Designed for Jetpack Data Binding layout synchronization.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the view model for this binding.
     * Triggers property change notification.
     */
    public void setViewModel(ImageItemViewModel viewModel) {
        // Registration comes before the field is replaced, so observation moves to the new view
        // model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Handles onClick event for image item views.
     * Dispatches to view model methods based on sourceId.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the view model at click time. With no view model the click does nothing,
        // and unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                ImageItemViewModel viewModel1 = ImageItemBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel1.onSecondClick();
                }
                break;
            }
            case 2: {
                ImageItemViewModel viewModel2 = ImageItemBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {

                    viewModel2.onThirdClick();
                }
                break;
            }
            case 3: {
                ImageItemViewModel viewModel = ImageItemBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFirstClick();
                }
                break;
            }
        }
    }

    /**
     * Returns true if the layout has any pending updates that need to be processed.
     * This ensures that UI elements reflect the latest data.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all data bindings as dirty, forcing a refresh of the UI.
     * This is typically called when the underlying data changes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 and drops a pending 0x1, which has no effect on the views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Called when a field in the layout changes.
     * @param localFieldId The ID of the field that changed.
     * @param object The object associated with the change.
     * @param fieldId The specific ID that changed.
     * @return True if the change was applied, false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    return onChangeViewModel((ImageItemViewModel) object, fieldId);
                }
        }
        return false;
    }
}
