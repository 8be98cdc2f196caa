/*
 * Binds an item layout with an icon, a title and a button, and passes button clicks on to a
 * listener supplied later. The constructor maps four views, builds one ActionClickHandler from
 * this binding and the id 1, and requests a full rebind. executeBindings attaches that fixed
 * handler to the button only on a full rebind. Each click reaching onClick is then passed to
 * whatever mClickListener holds at that moment, so replacing the listener never has to touch the
 * button.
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

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import callback.ActionClickHandler;

public class ClickableButtonItemBinding extends ClickableItemBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Only icon and title are looked up by id, at slots 2 and 3; the button at slot 1 and the
        // root at slot 0 are not in this map.
        VIEW_IDS.put(ViewIds.icon, 2);
        VIEW_IDS.put(ViewIds.title, 3);
    }
    @NonNull
    private final Button button;
    // forwards button clicks to onClick(int, View)
    private final View.OnClickListener clickHandler;
    @NonNull
    private final ConstraintLayout root;
    // 0x1: click listener set, 0x2: full rebind
    private long dirtyFlags = -1;

    public ClickableButtonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private ClickableButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Created once, so the button keeps the same listener object for the binding's whole life.
        clickHandler = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is accepted; any other id returns false to tell the caller
        // this layout has no such variable.
        if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 does not reach the button in executeBindings, which checks only 0x2; the new
            // listener takes effect because onClick reads the field on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs only on a full rebind: with dirtyFlags 0x1 after setClickListener this is skipped,
        // while 0x2 or 0x3 attaches the handler.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(clickHandler);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Copying the field into a local means the null check and the call below use the same
        // listener even if setClickListener runs in between.
        View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // When no listener has been set, the click is dropped.
        if (clickListenerJavaLangObjectNull) {





            clickListener.onClick(callbackArg_1);
        }
    }

}
