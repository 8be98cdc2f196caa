/*
 * Binds a FrameLayout and a TextView to a section item: the label shows the item's title, and a
 * click on the frame passes the item's value to the callback. Setters store a variable, set a
 * dirty bit under the object lock and request a rebind. executeBindings later snapshots and clears
 * the bits and touches only the views those bits affect. An ActionClickHandler built with this
 * binding and source id 1 is the frame's click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickHandler;
import listeners.BindingTag;
import app.databinding3.BindingVariables;
import app.sections.SectionModels;

public class ClickableTextBinding extends ClickableTextBindingBase implements ActionClickHandler.ClickHandler {

    /**
     * No included layouts and no id-only views, so mapBindings finds both bound views by their
     * tags.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    private final android.widget.FrameLayout container;
    private final android.widget.TextView label;

    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits are 0x1 callback, 0x2 item and 0x4 full refresh; the starting value -1 marks everything
     * dirty until invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ClickableTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of two views: index 0 is the frame and index 1 is the
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.container.setTag((Object) null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        clickListener = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding marks
            // new work for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionModels.SectionListener item = this.item;
        java.lang.String itemTitle = null;
        long temp = 0;

        // 0x6 covers an item change (0x2) and a full refresh (0x4). For example, after setItem the
        // flags are 0x2, so the title is read and set, while the 0x4 test below fails and the
        // listener is left as it was.
        temp = dirtyFlags & 0x6L;
        if (temp != 0) {

            // read item.getTitle()
            if (item != null) {
                // A null item leaves itemTitle null, so the label is set to no text.
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller can tell the variable is not part of
        // this layout.
        if (BindingVariables.callback == variableId) {
            setCallback((BindingTag) variable);

        } else if (BindingVariables.item == variableId) {
            setItem((SectionModels.SectionListener) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Both fields are read once into locals, so the null checks and the call use the same
     * references; the click is dropped when either is null.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // item
        SectionModels.SectionListener item = this.item;
        // callback
        BindingTag callback = this.callback;
        // item != null
        boolean itemJavaLangObjectNull = false;


        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        // item != null
        itemJavaLangObjectNull = (item) != (null);
        if (callbackJavaLangObjectNull && itemJavaLangObjectNull) {

            callback.onClick(item.getValue());
        }
    }

    @Override
    public void setCallback(@Nullable BindingTag Callback) {
        // Only bit 0x1 changes, and executeBindings updates no view for it, because onClick reads
        // the callback at click time.
        this.callback = Callback;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.callback);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SectionModels.SectionListener Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: any pending bits are replaced by 0x4, which executeBindings treats
        // as needing both the title and the listener.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }
}
