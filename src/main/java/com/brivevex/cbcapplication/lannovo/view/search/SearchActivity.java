/*
 * Hosts a search screen: query text from the search view is debounced, and each accepted query
 * starts a search in a headless fragment that also receives load-more signals from list scrolling.
 * The fragment is kept under a fixed tag so a recreated activity reuses it. One shared token
 * object is emitted to fetch the first page and then, through the fragment's load-more subject,
 * each later page. The activity requires a page item extra, set by newIntent, and posts it on the
 * event bus on every resume, while onDestroy releases the query subscription and the fragment
 * callbacks.
 */
package com.brivevex.cbcapplication.lannovo.view.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import binding.SearchViewEvents;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import events.SearchStarted;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import bus.EventBus;

import model.PageItem;

public final class SearchActivity extends AppCompatActivity {

    private SearchFragment searchFragment;
    private Disposable subscription;
    private PageItem searchItem;

    @Inject
    public EventBus presenter;

    SearchListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Injection runs first so the event bus is already set when onResume posts to it.
        ComponentContainer.getInstance().injectSearchActivity(this);

        // Started without newIntent's extras, the activity fails at once instead of posting a null
        // item later.
        if (getIntent() == null || getIntent().getExtras() == null) {
            throw new RuntimeException("bundle cannot be null, use factory method for starting search activity");
        }
        searchItem = (PageItem) getIntent().getExtras().get("search_item");

        listView = (SearchListView) findViewById(R.id.search_list_view);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        final SearchView searchView = (SearchView) findViewById(R.id.search_query_view);
        final Object token = new Object();

        toolbar.setNavigationContentDescription(this.getResources().getString(R.string.content_description_back));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // An existing fragment is looked up first so that a recreated activity keeps its search
        // instead of adding a second fragment under the same tag.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("ASYNC_SEARCH_FRAGMENT");

        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            getSupportFragmentManager().beginTransaction().add(searchFragment, "ASYNC_SEARCH_FRAGMENT").commit();
        }

        final SearchCallbacks callbacks = new SearchCallbacks(this);
        // The debouncer is configured from two integer resources, a minimum character count and a
        // debounce time in milliseconds.
        final QueryDebouncer debouncer = new QueryDebouncer(getResources().getInteger(R.integer.search_min_character_count),
                getResources().getInteger(R.integer.search_debounce_time_millis));
        subscription = debouncer.debounceQueries(SearchViewEvents.queryTextChanges(searchView))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) {
                        callbacks.onSearchStarted();

                        // The page trigger starts with one token so the first page loads at once,
                        // then follows every token the scroll listener pushes into the load-more
                        // subject.
                        searchFragment.search(query, Observable
                                .just(token)
                                .concatWith(searchFragment.getLoadMoreSubject()));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Logger.e(throwable, "error retrieving search query");
                }
            });
        searchView.setOnQueryTextFocusChangeListener(new QueryFocusListener(this));

        // When the search view's inner text field is found, it is set to 20sp, with the theme's
        // primary text colour used for both the text and the hint.
        final AutoCompleteTextView searchText = (AutoCompleteTextView) searchView.findViewById(com.zendesk.sdk.R.id.search_src_text);
        if (searchText != null){
            final TypedValue colorValue = new TypedValue();
            this.getTheme().resolveAttribute(android.R.attr.textColorPrimary, colorValue, true);
            final int textColor = colorValue.data;
            searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            searchText.setTextColor(textColor);
            searchText.setHintTextColor(textColor);
        }
        searchView.requestFocus();

        listView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int visibleCount, totalCount, firstVisible;

            boolean isNearEnd() {
                visibleCount = listView.getLayoutManager().getChildCount();
                totalCount = listView.getLayoutManager().getItemCount();
                firstVisible = listView.getLayoutManager().findFirstVisibleItemPosition();
                // This is true once the last item is on screen: for example, 5 visible children
                // starting at position 15 out of 20 items gives 20 >= 20. It is checked on each
                // scroll event and emits a token every time it holds.
                return visibleCount + firstVisible >= totalCount;
            }

            boolean isListReady() {
                return null != listView.getRecyclerView() && null != listView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isListReady() && isNearEnd()) {
                    searchFragment.getLoadMoreSubject().onNext(token);
                }
            }
        });

        // The callbacks set here are set back to null in onDestroy, so the fragment no longer
        // holds this activity's callbacks after it is gone.
        searchFragment.setCallbacks(callbacks);


        // Phones are locked to portrait, while tablets keep any orientation.
        if(!this.getResources().getBoolean(R.bool.is_tablet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != subscription) {
            // Disposing stops debounced queries from reaching the fragment once the activity is
            // destroyed.
            subscription.dispose();
        }
        searchFragment.setCallbacks(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // This reports the event as populated without calling super, so the activity adds no text
        // of its own to it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The item is posted on every resume, not only the first one.
        presenter.post(new SearchStarted(searchItem));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public static Intent newIntent(Context context, PageItem item) {
        final Intent intent = new Intent(context, SearchActivity.class);
        // This key must match the one onCreate reads.
        intent.putExtra("search_item", item);
        return intent;
    }
}
