/*
 * Binds one Button to a FilterItem and an ActionHandler. Each setter stores its variable, sets a
 * dirty bit and asks for a rebind. Later, executeBindings takes those bits, puts the item's title
 * on the button and attaches the click listener. The bits are 0x1 for the item, 0x2 for the
 * handler and 0x4 for a full invalidation. A click goes through the ActionClickHandler back into
 * onClick, which passes the current item to the current handler if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.events3.ActionHandler;
import categoryui.FilterItem;
import callback.ActionClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonBinding extends ButtonBaseBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener clickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public ButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock that the setters use means a setter
        // that runs during the pass sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterItem toolbarItem = mToolbarItem;
        String toolbarItemTitle = null;

        // 0x5 is the item bit (0x1) or a full invalidation (0x4). A handler change alone (0x2)
        // skips this, because the handler is only read when a click happens.
        if ((dirtyFlags & 0x5L) != 0) {



                if (toolbarItem != null) {
                    // read toolbarItem.title
                    toolbarItemTitle = toolbarItem.getTitle();
                }
        }
        // The listener is one fixed object that reads the fields when clicked, so it only needs
        // attaching on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When the item is null the title stays null, so the button text is cleared.
            TextViewBindingAdapter.setText(this.button, toolbarItemTitle);
        }
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        if (BindingVariables.item == variableId) {
            setToolbarItem((FilterItem) variable);
        } else if (BindingVariables.actionHandler == variableId) {
            setToolbarAction((ActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int sourceId,
                              View callbackArg_0) {

        // localize variables for thread safety
        // toolbarItem
        FilterItem toolbarItem = mToolbarItem;
        // actionHandler
        ActionHandler toolbarAction = mToolbarAction;

        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;


        // The handler is read once into a local, so the null check and the call use the same
        // reference. With no handler the click does nothing, and a null item is passed on as it
        // is.
        actionHandlerJavaLangObjectNull = (toolbarAction) != (null);
        if (actionHandlerJavaLangObjectNull) {


            toolbarAction.handle(toolbarItem);
        }
    }

    @Override

    public void setToolbarItem(@Nullable FilterItem ToolbarItem) {
        this.mToolbarItem = ToolbarItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        // The rebind is scheduled here, not run; executeBindings applies the new bit later.
        super.requestRebind();
    }

    @Override

    public void setToolbarAction(@Nullable ActionHandler ToolbarAction) {
        // No mask in executeBindings tests bit 0x2, so no view changes here. The new handler takes
        // effect on the next click.
        this.mToolbarAction = ToolbarAction;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.actionHandler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the bits instead of ORing them. Every block in executeBindings tests
            // 0x4, so the next pass reapplies everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


}
