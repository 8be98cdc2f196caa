/*
 * Binds an account-info block whose only bound behaviour is a button click. On full invalidation
 * the button gets a listener that calls onEmailResendClicked on the current OttMyAccountViewModel.
 * Setting the view model marks a bit and schedules a rebind but changes no view, because the model
 * is read only when the button is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import callback.ActionClickHandler;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;

/**
 * Layout of mDirtyFlags: 0x1 is setMyAccountViewModel and 0x2 is invalidateAll. executeBindings
 * acts only on 0x2.
 */
public class MyAccountBinding extends MyAccountInfoBinding implements ActionClickHandler.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The image, title and message views are found by id into slots 2 to 4 and passed to the
        // superclass. Nothing in this class writes to them.
        sViewsWithIds.put(ViewIds.accountImage, 2);
        sViewsWithIds.put(ViewIds.accountTitle, 3);
        sViewsWithIds.put(ViewIds.accountMessage, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final Button mActionButton;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * -1 marks every bit until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MyAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable ids: nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Slot 1 holds the action button that receives the click listener.
        this.mActionButton = (Button) bindings[1];
        this.mActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActionClickHandler(this, 1);
        // Must follow creating mCallback1, because the first pass attaches it under 0x2. The id 1
        // given to the handler comes back as sourceId, which onClick does not check.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setMyAccountViewModel((OttMyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMyAccountViewModel(@Nullable OttMyAccountViewModel myAccountViewModel) {
        this.myAccountViewModel = myAccountViewModel;
        synchronized(this) {
            // executeBindings does not test this bit. A new model takes effect at the next click,
            // because onClick reads the field at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.mActionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is read when the click happens. A click before any model is set does nothing.
        OttMyAccountViewModel myAccountViewModel = this.myAccountViewModel;
        if (myAccountViewModel != null) {
            myAccountViewModel.onEmailResendClicked();
        }
    }
}
