/*
 * A frame that shows one of three states for search results (a progress bar, a results list or an
 * empty view) and routes a tap on a result to playback or to a detail screen. The owning activity
 * drives it through the show methods and setContent. The activity also reads the list and its
 * layout manager to detect scrolling near the end.
 */
package com.brivevex.cbcapplication.lannovo.view.search;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import java.util.List;

import javax.inject.Inject;

import model.PageItem;

import routing.Router;

import viewmodel.SearchResultItem;

public class SearchListView extends FrameLayout {

    @Inject
    public Router router;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private SearchResultsAdapter adapter;
    private View emptyView;
    private LinearLayoutManager layoutManager;

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_list_view, this, true);
        // Injection follows inflation and comes before any click can happen, because the click
        // handler reads the router.
        ComponentContainer.getInstance().injectSearchListView(this);

        progressBar = (ProgressBar) findViewById(R.id.search_progress);
        recyclerView = (RecyclerView) findViewById(R.id.search_recycler);
        emptyView = findViewById(R.id.search_empty_content);

        adapter = new SearchResultsAdapter(new ResultClickListener() {
            @Override
            public void onResultClick(int position, SearchResultItem result) {
                final Intent intent;
                final PageItem item = result.getPageItem();
                // A playable item that is not live opens playback directly, while a live or
                // non-playable item opens the detail screen for its link.
                if (item.isPlayable() && !item.isLive()) {
                    intent = router.getPlaybackIntent(getContext(), item);
                } else {
                    intent = router.getDetailIntent(getContext(), item.getLink());
                }
                // A null intent from the router is ignored rather than started.
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    void refresh() {
        adapter.reset();
    }

    /**
     * Each show method leaves exactly one of the three views visible.
     */
    public void showEmptyState() {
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

    public SearchResultsAdapter getAdapter() {
        return adapter;
    }

    /**
     * The activity's scroll listener reads the child count, item count and first visible position
     * from this.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    void setContent(List<SearchResultItem> content) {
        // This replaces rather than appends, because the adapter is cleared before the new items
        // are added.
        adapter.clear();
        adapter.addItems(content);
    }

}
