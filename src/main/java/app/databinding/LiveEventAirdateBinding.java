/*
 * Binds a live event airdate block. An AuthState item plus title and subtitle strings are
 * forwarded into an included AuthFormBinding, and the play button's visibility comes from the
 * item's isShowTime. Each setter sets its own dirty bit (0x2 item, 0x4 title, 0x8 subtitle),
 * invalidateAll sets 0x10, and a whole-object change in the included binding sets 0x1.
 * executeBindings applies only the blocks whose bits are set, then runs the included binding's
 * pending work. A play button click reaches the item's primary action through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.feed2.AuthState;

import callback.ActionClickHandler;
import functions.ZeroArgFunction;
import kotlin.Unit;
import visibility.VisibilityUtils;

@SuppressWarnings("unchecked")
public class LiveEventAirdateBinding extends PlayButtonStatesBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    static {
        // Sized for the three binding slots. The included layout sits under root slot 0 and fills
        // binding index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"ott_live_event_airdate_info_component"}, new int[] {2}, new int[] {
                LayoutIds.ottLiveEventAirdateInfoComponent});
        // Null, so no views are located by id alone.
        sViewsWithIds = null;
    }


    public LiveEventAirdateBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, play button at 1 and the included auth form binding at 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveEventAirdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is field 0, which onFieldChange routes to
        // onChangeComponent.
        super(bindingComponent, root, 1
            , (AuthFormBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.authForm);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        // Single click callback with id 1. onClick ignores the id because it is the only one.
        mCallback5 = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every mask in executeBindings (0x12, 0x14, 0x18, 0x10)
                // contains 0x10, so a full invalidate redoes every block.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the child too, so a full rebind also redraws the auth form's own views.
        authForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (authForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComponent((AuthFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponent(AuthFormBinding Component, int fieldId) {
        // Only a whole-object change sets 0x1; other field ids return false. No mask in
        // executeBindings tests 0x1. The child's own work is run by executeBindingsOn at the end
        // of every pass.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The authState variable id is routed to setItem. Title and subtitle have their own ids,
        // and any other id returns false.
        if (BindingVariables.authState == variableId) {
            setItem((AuthState) variable);
        }
        else if (BindingVariables.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingVariables.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AuthState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 feeds the 0x12 block: auth state and play button visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.authState);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 feeds the 0x14 block, which forwards only the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x8 feeds the 0x18 block, which forwards only the subtitle.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthState item = mItem;
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        boolean itemHasIcon = false;
        int itemIconResourceVISIBLEViewGONE = 0;

        // 0x12 means item changed or full invalidate. A null item leaves itemHasIcon false before
        // it is mapped to a visibility.
        if ((dirtyFlags & 0x12L) != 0) {
            if (item != null) {
                itemHasIcon = item.isShowTime();
            }
            itemIconResourceVISIBLEViewGONE = VisibilityUtils.visibleOrGone(itemHasIcon);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Forwards the item, even when null, into the included form before its pending work
            // runs at the end.
            this.authForm.setAuthState(item);
            this.playButton.setVisibility(itemIconResourceVISIBLEViewGONE);
        }
        // A title change alone (0x4) forwards the title and touches nothing else.
        if ((dirtyFlags & 0x14L) != 0) {
            this.authForm.setTitle(title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.authForm.setSubtitle(subtitle);
        }
        // The listener is set only on a full invalidate, since setters never set 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(mCallback5);
        }
        // Runs the child's pending bindings after its variables were set above, so they show up in
        // this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.authForm);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // item.action()
        AuthState item = mItem;
        // item.action
        kotlin.jvm.functions.Function0<Unit> itemAction = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.action != null
        boolean itemActionJavaLangObjectNull = false;



        // Both the item and its primary action must be non-null. Otherwise the click is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemAction = item.getPrimaryAction();

            itemActionJavaLangObjectNull = (itemAction) != (null);
            if (itemActionJavaLangObjectNull) {


                itemAction.invoke();
            }
        }
    }
}
