/*
 * Runs the search page: a toolbar with a search field, a results list, and a search fragment
 * without UI that performs the searches. Query text passes through SearchTextObservable, built
 * from the minimum character count and debounce time resources. Each query that comes out on the
 * main thread tells the view controller the query changed and starts a search on the fragment. The
 * list's scroll listener asks the same fragment for more results by pushing a shared marker object
 * into its load-more subject. The activity must be started with the intent from createIntent,
 * whose content item is tracked on each resume.
 */
package com.lannovo.ui.view.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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

import com.lannovo.ui.BoolRes;
import com.lannovo.ui.IdResources;
import com.lannovo.ui.IntegerRes;
import com.lannovo.ui.LayoutResources;
import com.lannovo.ui.StringResources;
import com.lannovo.ui.analytics.PageLoadEvent;
import com.lannovo.ui.services.ServiceLocator;

import model.data.core.content.ContentItem;

import com.jakewharton.rxbinding3.appcompat.RxSearchView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class SearchActivity extends AppCompatActivity {

    SearchListView searchListView;
    private Disposable searchSubscription;
    private SearchFragment searchFragment;
    private ContentItem searchItem;

    @Override
    protected void attachBaseContext(Context newBase) {
            super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.search_activity);
        // Without the extras that createIntent puts in, startup fails here rather than later with
        // a null search item.
        if (getIntent() == null || getIntent().getExtras() == null) {
            throw new RuntimeException("bundle cannot be null, use factory method for starting search activity");
        }
        searchItem = (ContentItem)getIntent().getExtras().get("search_item");

        searchListView = findViewById(IdResources.search_list_view);

        Toolbar toolbar = findViewById(IdResources.search_toolbar);
        SearchView searchView = findViewById(IdResources.search_query_view);
        // One shared object is the load-more signal: each search's request stream starts with it
        // and the scroll listener emits it again, so the fragment sees markers rather than scroll
        // positions.
        final Object marker = new Object();

        toolbar.setNavigationContentDescription(getResources().getString(StringResources.content_description_back));
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // reuse the search fragment if it is still attached (e.g. after a configuration change)
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("ASYNC_SEARCH_FRAGMENT");

        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            // Added with a tag and no container, so findFragmentByTag above finds it when the
            // activity is created again.
            getSupportFragmentManager().beginTransaction().add(searchFragment, "ASYNC_SEARCH_FRAGMENT").commit();
        }

        final SearchViewController viewController = new SearchViewController(this);

        Resources resources = getResources();

        // Each search gets a stream that emits the marker at once and then every marker later
        // pushed into the load-more subject. observeOn moves delivery to the main thread because
        // the consumer updates views through the controller.
        searchSubscription = new SearchTextObservable(
                resources.getInteger(IntegerRes.search_min_character_count),
                resources.getInteger(IntegerRes.search_debounce_time_millis))
                .observeQueries(RxSearchView.queryTextChanges(searchView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) {
                        viewController.onQueryChanged();

                        SearchActivity.this.searchFragment.search(
                                query,
                                Observable.just(marker).concatWith(SearchActivity.this.searchFragment.getLoadMoreSubject()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Timber.e(error, "error retrieving search query");
                    }
                });

        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));

        AutoCompleteTextView searchPlate = searchView.findViewById(IdResources.search_src_text);
        if (searchPlate != null) {
            // The field's text and hint both use the theme's textColorPrimary at 20sp; the block
            // is skipped when the search view has no child with that id.
            TypedValue resolvedTextColor = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.textColorPrimary, resolvedTextColor, true);
            int searchFieldTextColor = resolvedTextColor.data;

            searchPlate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            searchPlate.setTextColor(searchFieldTextColor);
            searchPlate.setHintTextColor(searchFieldTextColor);
        }


        searchView.requestFocus();

        searchListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition, childCount, itemCount;

            // True when the last visible row reaches the end of the adapter: with 5 children shown
            // from position 15 of 20 items, 5 + 15 = 20 >= 20.
            boolean isAtEnd() {
                childCount = searchListView.getLayoutManager().getChildCount();
                itemCount = searchListView.getLayoutManager().getItemCount();
                firstVisiblePosition = searchListView.getLayoutManager().findFirstVisibleItemPosition();

                return ((childCount + firstVisiblePosition) >= itemCount);

            }

            boolean hasLayout() {
                return searchListView.getRecyclerView() != null && searchListView.getLayoutManager() != null;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // hasLayout is checked first so isAtEnd never reads a missing layout manager;
                // every scroll event that ends at the bottom pushes another marker.
                if (hasLayout() && isAtEnd()) {
                    searchFragment.getLoadMoreSubject().onNext(marker);
                }
            }
        });

        // onDestroy clears this again, so a fragment found by tag in a new instance never calls
        // back into this one.
        searchFragment.setViewController(viewController);

        if (!getResources().getBoolean(BoolRes.is_tablet)) {
            // lock the search page to portrait orientation on phones
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        searchFragment.setViewController(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home closes the activity but still passes the item to the superclass and returns its
        // result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true; // consume the event without populating it
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the page tracks another page load for the same
        // item.
        ServiceLocator.getInstance().getEventTracker().track(new PageLoadEvent(searchItem));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Builds the intent onCreate expects: the item goes under the "search_item" extra, which
     * onCreate casts back to ContentItem.
     */
    public static Intent createIntent(Context context, ContentItem item) {
        Intent searchIntent = new Intent(context, SearchActivity.class);
        searchIntent.putExtra("search_item", item);
        return searchIntent;
    }


}
