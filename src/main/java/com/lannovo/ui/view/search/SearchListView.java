/*
 * Shows search results in a vertical RecyclerView, together with a progress bar and an
 * empty-results view, and opens the matching screen when a result is tapped. setup, run by every
 * constructor, inflates the layout and creates the adapter with its click handler and a
 * LinearLayoutManager. The show methods switch which of the three views is visible, and setContent
 * replaces the adapter's items. The layout manager and RecyclerView getters let the search
 * activity detect when the list is scrolled to its end.
 */
package com.lannovo.ui.view.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovo.ui.IdResources;
import com.lannovo.ui.LayoutResources;
import com.lannovo.ui.services.ServiceLocator;

import model.data.core.content.ContentItem;
import model.data.core.feed.FeedItem;

import java.util.List;

public class SearchListView extends FrameLayout {
    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    private LinearLayoutManager layoutManager;

    private ProgressBar progressBar;
    private View emptyView;

    public SearchListView(Context context) {
        super(context);
        setup();
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        LayoutInflater.from(getContext()).inflate(LayoutResources.search_list_view, this, true);

        progressBar = findViewById(IdResources.search_progress);
        recyclerView = findViewById(IdResources.search_recycler);
        emptyView = findViewById(IdResources.search_empty_content);

        // A tapped item opens its own content only when that content is navigable and not a
        // redirect; otherwise the intent is built for its redirect target. When the factory
        // returns null, the tap does nothing.
        adapter = new SearchAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int index, FeedItem item) {
                Intent intent;
                ContentItem contentItem = item.getContentItem();
                if (contentItem.isNavigable() && !contentItem.isRedirect()) {
                    intent = ServiceLocator.getInstance().getIntentFactory().createIntent(SearchListView.this.getContext(), contentItem);
                } else {
                    intent = ServiceLocator.getInstance().getIntentFactory().createIntent(SearchListView.this.getContext(), contentItem.getRedirectTarget());
                }

                if (intent != null) {
                    SearchListView.this.getContext().startActivity(intent);
                }
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    void refresh() {
        adapter.refresh();
    }


    /**
     * Each show method leaves exactly one of the progress bar, list and empty view visible and
     * hides the other two with GONE.
     */
    public void showEmpty() {
        progressBar.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void showContent() {
        progressBar.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public SearchAdapter getAdapter() {
        return adapter;
    }

    /**
     * Read by the search activity's scroll listener to work out whether the last item is visible.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Clears before adding, so the list holds only the given items rather than appending them to
     * earlier results.
     */
    void setContent(List<FeedItem> feedItems) {

        adapter.clear();
        adapter.addItems(feedItems);
    }

}
