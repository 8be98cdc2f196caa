package com.lannovo.ui.view.search;

import model.data.core.feed.FeedItem;

/** Told which search result was tapped, and where it stands in the list. */
public interface ItemClickListener {
    void onItemClick(int index, FeedItem item);
}
