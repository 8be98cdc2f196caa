/*
 * Shelf view that replaces the parent's item types with three live types: a featured item, a live
 * shelf item and a shelf row. The constructors pass straight through, and all the work is in
 * setupItemTypes.
 */
package com.lannovo.live.shelfview;

import android.content.Context;
import android.util.AttributeSet;

import com.lannovo.ui.shelf.item.ShelfItem;
import com.lannovo.ui.view.featureditem.FeaturedItemDescriptor;
import com.lannovo.ui.view.shelf.ShelfRowItem;
import com.lannovo.ui.view.shelf.ShelfView;

import java.util.Arrays;
import java.util.List;

public class LiveShelfView extends ShelfView {
    public LiveShelfView(Context context) {
        super(context);
    }

    public LiveShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShelfView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The parent setup runs first, so anything else it prepares stays in place; only the item list
     * is swapped.
     */
    @Override
    public void setupItemTypes() {
        super.setupItemTypes();

        List<ShelfItem> defaultItems =
                Arrays.asList(
                        new FeaturedItemDescriptor(),
                        new LiveShelfItem(),
                        new ShelfRowItem()
                );

        // The manager is cleared before the new list is set, so whatever the parent call
        // registered is dropped and only these three types are used.
        shelfManager.clear();
        shelfManager.setItems(defaultItems);
    }
}
