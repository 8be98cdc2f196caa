/*
 * Concrete binding for a live-event layout that includes two child layouts, held as a
 * TextsBaseBinding and a SignInButton, plus a message TextView. The setters for the auth state,
 * title and subtitle each store the value, set one bit in dirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, pushes only the affected values into
 * the children, and then runs the children's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.SignInButton;
import resources.ids.DataBindingIds;
import app.feed2.AuthState;
import app.feed2.ContentFlags;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import visibility.VisibilityUtils;

public class LiveEventBinding extends AuthFormBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. Slot 0 is the root, which includes the two named layouts
        // at slots 2 and 3; no view needs lookup by id, so sViewsWithIds stays null.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] { "ott_live_event_airdate", "ott_live_event_info_component" },
                new int[] { 2, 3 },
                new int[] { LayoutIds.ott_live_event_airdate, DataBindingIds.ott_live_event_info_component });
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    /**
     * The bits are: 0x1 and 0x2 for changes in the two child bindings, 0x4 for the auth state, 0x8
     * for the subtitle, 0x10 for the title and 0x20 for a full invalidation. The initial -1 sets
     * every bit until invalidateAll replaces it in the constructor.
     */
    private long dirtyFlags = -1L;

    public LiveEventBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextsBaseBinding) bindings[2]
                , (SignInButton) bindings[3]
                , (TextView) bindings[1]
                );
        // Registers each included child binding with this parent so that its changes are reported
        // to onFieldChange.
        setContainedBinding(this.inputField);
        setContainedBinding(this.submitButton);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the view updates sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthState viewModel = this.mViewModel;
        String subtitleValue = this.mSubtitle;
        String titleValue = this.mTitle;
        String inputFormViewModelHintMessage = null;
        ContentFlags inputFormViewModelInputValidator = null;
        boolean submitButtonIsEnabled = false;
        int submitButtonVisibility = 0;

        // Mask 0x24 means the auth state changed or everything was invalidated. With a null auth
        // state the defaults stay: the footer and flags become null, the field is disabled and the
        // message visibility comes from visibleOrGone(false).
        if ((dirtyFlags & 0x24L) != 0) {
            boolean inputFormViewModel = false;
            if (viewModel != null) {
                inputFormViewModelHintMessage = viewModel.getBroadcastDate();
                inputFormViewModelInputValidator = viewModel.getFlags();
                submitButtonIsEnabled = viewModel.isShowLabel();
                inputFormViewModel = viewModel.isMessageVisible();
            }
            submitButtonVisibility = VisibilityUtils.visibleOrGone(inputFormViewModel);
        }
        // Example: a setTitle call alone leaves 0x10, which matches 0x30 but neither 0x28 nor
        // 0x24, so only the title is pushed to the input field.
        if ((dirtyFlags & 0x30L) != 0) {
            this.inputField.setTitle(titleValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.inputField.setSubtitle(subtitleValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.inputField.setEnabled(submitButtonIsEnabled);
            this.inputField.setFooter(inputFormViewModelHintMessage);
            this.submitButton.setContentFlags(inputFormViewModelInputValidator);
            this.messageText.setVisibility(submitButtonVisibility);
        }
        // Bits 0x1 and 0x2 match none of the masks above; child changes are applied when the
        // children run their own pending bindings here.
        ViewDataBinding.executeBindingsOn(this.inputField);
        ViewDataBinding.executeBindingsOn(this.submitButton);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than these three returns false, which tells the caller the
        // variable was not applied.
        if (BindingVariables.authState == variableId) {
            setAuthState((AuthState) variable);
        }
        else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Variable) {
        this.mTitle = Variable;
        synchronized(this) {
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Variable) {
        this.mSubtitle = Variable;
        synchronized(this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setAuthState(AuthState Variable) {
        // Each setter follows the same order: store the value, OR in its bit under the lock,
        // notify observers of the property, then request a rebind.
        this.mViewModel = Variable;
        synchronized(this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(BindingVariables.authState);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.inputField.hasPendingBindings()) return true;
        if (this.submitButton.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Assigns 0x20 rather than ORing it in. Every mask in executeBindings includes 0x20,
            // so one pass rewrites all values, and the children are invalidated too.
            dirtyFlags = 0x20;
        }
        this.inputField.invalidateAll();
        this.submitButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((SignInButton) object, fieldId);
            case 1 :
                return onChangeAirdate((TextsBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(SignInButton InfoObject, int fieldId) {
        // Only a whole-object change (_all) marks the child dirty; specific field ids return
        // false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAirdate(TextsBaseBinding AirdateObject, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
}
