/*
 * Shelf that shows live channels as cards. init replaces the adapter's plugins with header, live
 * and pagination plugins. bindPage turns a wrapped LiveShelfContent into LiveCards, adds a main
 * action card when the model has a main detail, and passes the list to the adapter; any other page
 * item goes to ShelfView. Whether cast support was injected sets the cast flag given to the model.
 */
package com.brivevex.cbcapplication.lannovo.view.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import castsupport.CastSupport;

import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.lannovo.view.shelf.PaginationPlugin;
import com.brivevex.cbcapplication.lannovo.view.shelf.ShelfView;

import content.ShelfEntry;

import headerplugin.HeaderPlugin;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import livecard.LiveCard;

import livedata.LiveShelfContent;

import livemodel.LiveShelfModel;

import liveplugin.LivePlugin;

import page.PageItem;

import plugin.PageController;
import plugin.ShelfPlugin;

import wrapper.ItemWrapper;

public class LiveShelfView extends ShelfView {

    /**
     * Nullable injection. Null builds the model with casting off.
     */
    @Inject @Nullable
    CastSupport castAvailability;

	public LiveShelfView(Context context) {
		super(context);
	}

	public LiveShelfView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public void init() {
        // Dependencies are injected before the base init runs. The plugins are cleared and
        // replaced after it, so only these three remain on the adapter.
        ComponentContainer.getInstance().inject(this);

        super.init();
        List<? extends ShelfPlugin> plugins = Arrays.asList(
                new HeaderPlugin(),
                new LivePlugin(),
                new PaginationPlugin()
        );
        adapter.clearPlugins();
        adapter.addPlugins(plugins);
    }

    @Override
	public void bindPage(PageController pageController, PageItem pageItem, int pagePosition) {
		if (pageItem instanceof ItemWrapper && ((ItemWrapper) pageItem).getWrapped() instanceof LiveShelfContent) {
			setTitle(pageItem.getTitle());
			position = pagePosition;
			LiveShelfModel model = new LiveShelfModel((LiveShelfContent) ((ItemWrapper)pageItem).getWrapped(), castAvailability != null);
			List<LiveCard> groups = model.getCards();
			if (model.getMainDetail() != null) {
				LiveCard mainActionCard = new LiveCard(model.getMainDetail().getLiveItem());
                // Insert main action card in correct position according to small/large state
                // If there is no entry that is in the large state then the action should be added
                // to the end
                int insertIndex = 0;
                // For example, cards small, small, large give index 2, and three small cards give
                // 3, the end of the list.
                for (ShelfEntry entry : groups) {
                    if (entry instanceof LiveCard && ((LiveCard) entry).isLarge()) {
                        break;
                    }
                    insertIndex++;
                }
                // The model's card list must allow insertion, because the action card is added to
                // it in place.
                groups.add(insertIndex, mainActionCard);
            }
            // Every card, including the inserted one, starts unhighlighted and gets the shelf's
            // click listener and position.
            for (LiveCard group : groups) {
                group.setHighlighted(false);
                group.setItemClickListener(itemClickListener);
                group.setShelfPosition(position);
            }
            adapter.setItems(pageController, groups);
		} else {
			super.bindPage(pageController, pageItem, pagePosition);
		}
	}
}
