/*
 * Binds a toolbar layout with a navigation icon, a MediaRouteButton and a title, and exposes the
 * navigation icon's click listener as the navigationClickListener variable. Setting the listener
 * marks bit 0x1 and requests a rebind. executeBindings then puts the listener directly on the
 * navigation icon, so each listener change reaches the view on the next pass. The media route
 * button and the title are only looked up by id and have nothing bound to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.mediarouter.app.MediaRouteButton;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;

public class ToolbarBinding3 extends LoadingViewState  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Only the media route button (slot 2) and the title (slot 3) are found by id; the toolbar
        // root at slot 0 and the navigation icon at slot 1 are not in this map.
        VIEW_IDS.put(ViewIds.media_route_button, 2);
        VIEW_IDS.put(ViewIds.title, 3);
    }
    // 0x1: click listener set, 0x2: full rebind
    private long dirtyFlags = -1;

    public ToolbarBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count for the toolbar root, navigation icon, media route button and
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private ToolbarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the LoadingViewState constructor expects: toolbar root,
        // navigation icon, media route button, title.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (ImageView) bindings[1]
            , (MediaRouteButton) bindings[2]
            , (TextView) bindings[3]
            );
        this.toolbar.setTag(null);
        this.navigationIcon.setTag(null);
        setRootTag(root);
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
        // The layout variable id is navigationClickListener even though the setter is
        // setClickListener; any other id returns false.
        if (BindingVariables.navigationClickListener == variableId) {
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
            dirtyFlags |= 0x1L;
        }
        // Notifies under navigationClickListener, the same id setVariable accepts, so observers
        // see the change under the layout's variable name.
        notifyPropertyChanged(BindingVariables.navigationClickListener);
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
        // Mask 0x3 matches a new listener or a full rebind; a null listener is passed through and
        // clears the icon's click listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.navigationIcon.setOnClickListener(mClickListener);
        }
    }

}
