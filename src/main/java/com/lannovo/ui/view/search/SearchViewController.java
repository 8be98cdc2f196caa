package com.lannovo.ui.view.search;

import java.util.List;

import model.data.core.feed.FeedItem;

/**
 * What the search screen shows while a query runs: loading, then the results or the empty view (also when the query
 * fails).
 */
public final class SearchViewController {

    private final SearchActivity activity;

    public SearchViewController(SearchActivity activity) {
        this.activity = activity;
    }

    public void onQueryChanged() {
        activity.searchListView.showLoading();
    }

    /** A query's results replace the list. */
    void onResults(List<FeedItem> results) {
        activity.searchListView.setContent(results);
        if (results.isEmpty()) {
            activity.searchListView.showEmpty();
        } else {
            activity.searchListView.showContent();
        }
    }

    /** A failed query ends the loading. */
    void onError() {
        activity.searchListView.showEmpty();
    }
}
