package androidx.leanback.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;

import java.util.List;

/**
 * This fragment displays a {@link SearchBar} and shows results in an embedded
 * {@link VerticalGridSupportFragment}.
 * To provide results, the application must provide an {@link SearchResultProvider}.
 */
public class CbcSearchSupportFragment extends Fragment {

    static final boolean DEBUG = false;

    private static final String EXTRA_LEANBACK_BADGE_PRESENT = "LEANBACK_BADGE_PRESENT";

    /**
     * Bit flags combined in mStatus.
     */
    static final int RESULTS_CHANGED = 0x1;
    static final int QUERY_COMPLETE = 0x2;

    /**
     * Prefix for the Bundle keys read by this fragment.
     */
    private static final String ARG_PREFIX =
            CbcSearchSupportFragment.class.getCanonicalName();
    private static final String ARG_QUERY = ARG_PREFIX + ".query";
    private static final String ARG_TITLE = ARG_PREFIX + ".title";
    private static final String ARG_COLUMN_COUNT = ARG_PREFIX + ".columns";
    private static final String ARG_RESULTS_PADDING = ARG_PREFIX + ".padding";

    private String mTitle;
    private Drawable mBadgeDrawable;

    SearchBar mSearchBar;
    VerticalGridSupportFragment mGridSupportFragment;
    SearchResultProvider mProvider;
    ObjectAdapter mResultAdapter;
    private ExternalQuery mExternalQuery;
    OnItemViewSelectedListener mOnItemViewSelectedListener;
    private OnItemViewClickedListener mOnItemViewClickedListener;
    String mPendingQuery = null;
    int mStatus = 0;
    private int mColumnCount = 3;
    private int mResultsPadding = 0;
    /**
     * Read once when the fragment is constructed.
     */
    private boolean mIsOnFireTv = ComponentContainer.getInstance().getDeviceInfo().isFireTv();
    private boolean mIsKeyboardUp = false;

    final ObjectAdapter.DataObserver mAdapterObserver = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            // Removing before posting folds a burst of change notifications into one run of
            // mResultsChangedCallback on a later pass of the handler's looper.
            mHandler.removeCallbacks(mResultsChangedCallback);
            mHandler.post(mResultsChangedCallback);
        }
    };

    /**
     * Created on the constructing thread, so posted callbacks run on that thread's looper.
     */
    final Handler mHandler = new Handler();

    final Runnable mResultsChangedCallback = new Runnable() {
        @Override
        public void run() {
            // Swaps in the results adapter only when the grid shows a different one. It skips the
            // swap when the grid has no adapter and the results are empty, so an empty result set
            // never replaces a blank grid. Selection goes back to the first item whenever a new
            // adapter is attached.
            if (mGridSupportFragment != null &&
                    mGridSupportFragment.getAdapter() != mResultAdapter &&
                    (mGridSupportFragment.getAdapter() != null || mResultAdapter.size() != 0)) {
                mGridSupportFragment.setAdapter(mResultAdapter);
                mGridSupportFragment.setSelectedPosition(0);
            }
            // RESULTS_CHANGED stays set until focusOnResults actually moves focus into the grid.
            mStatus |= RESULTS_CHANGED;
            updateSearchBarNextFocusId();
        }
    };

    /**
     * Runs as a posted callback, so several setSearchResultProvider calls in a row collapse into
     * one run. It returns early while the grid fragment does not exist; onCreateView posts it
     * again once the grid is created and a provider is set.
     */
    private final Runnable mSetSearchResultProvider = new Runnable() {
        @Override
        public void run() {
            if (mGridSupportFragment == null) {
                return;
            }
            ObjectAdapter adapter = mProvider.getResultsAdapter();
            if (adapter != mResultAdapter) {
                // A null previous adapter means this is the first adapter seen. In that case the
                // grid gets it only if it already has items, and later content arrives through
                // mAdapterObserver.
                boolean justSetOnSearchFragment = mResultAdapter == null;
                // Unregisters the observer from the old adapter before the new one is stored, so
                // the old adapter stops posting result updates.
                releaseAdapter();
                mResultAdapter = adapter;
                if (adapter != null) {
                    adapter.registerObserver(mAdapterObserver);
                }
                if (justSetOnSearchFragment) {
                    // no need to trigger callback if adapter is set on fragment first time
                    if (mResultAdapter != null && mResultAdapter.size() != 0) {
                        mGridSupportFragment.setAdapter(mResultAdapter);
                    }
                } else {
                    mGridSupportFragment.setAdapter(mResultAdapter);
                }
                // A query typed before a provider existed is sent now that an adapter is in place.
                executePendingQuery();
            }
            updateSearchBarNextFocusId();
            updateFocus();
        }
    };

    /**
     * Needs both a pending query and an adapter. The pending query is cleared before
     * retrieveResults runs, so it is sent only once.
     */
    void executePendingQuery() {
        if (null != mPendingQuery && null != mResultAdapter) {
            String query = mPendingQuery;
            mPendingQuery = null;
            retrieveResults(query);
        }
    }

    /**
     * Creates args necessary for constructing a search fragment.
     *
     * @param columns      Number of columns in the search results
     * @param paddingDpInt Padding offset for the result rows
     * @return Args construed from the above arguments.
     */
    public static Bundle createArgs(int columns, int paddingDpInt) {
        return createArgs(null, columns, paddingDpInt);
    }

    /**
     * Creates args necessary for constructing a search fragment.
     *
     * @param query        Query to set initially
     * @param columns      Number of columns in the search results
     * @param paddingDpInt Padding offset for the result rows
     * @return Args construed from the above arguments.
     */
    public static Bundle createArgs(String query, int columns, int paddingDpInt) {
        return createArgs(query, null, columns, paddingDpInt);
    }

    /**
     * Creates args necessary for constructing a search fragment.
     *
     * @param query        Query to set initially
     * @param title        Title text to display.
     * @param columns      Number of columns in the search results
     * @param paddingDpInt Padding offset for the result rows
     * @return Args construed from the above arguments.
     */
    public static Bundle createArgs(String query, String title, int columns, int paddingDpInt) {
        Bundle args = new Bundle();
        if (null != query) {
            args.putString(ARG_QUERY, query);
        }
        if (null != title) {
            args.putString(ARG_TITLE, title);
        }
        args.putInt(ARG_COLUMN_COUNT, columns);
        args.putInt(ARG_RESULTS_PADDING, paddingDpInt);
        return args;
    }

    /**
     * Creates a search fragment, sets necessary arg variables.
     *
     * @param columns Number of columns in the search results
     * @param padding Padding offset for the result rows
     */
    public static CbcSearchSupportFragment newInstance(int columns, int padding) {
        CbcSearchSupportFragment searchFragment = new CbcSearchSupportFragment();
        Bundle args = createArgs(columns, padding);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    /**
     * Creates a view for the search fragment, inflating the layout for the nested
     * {@link VerticalGridSupportFragment} and {@link SearchBar}. Sets up the
     * adapter containing the search results and listeners for the {@link SearchBar}
     * components.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lb_search_fragment, container, false);

        FrameLayout searchFrame = (FrameLayout) view.findViewById(R.id.lb_search_frame);
        mSearchBar = (SearchBar) searchFrame.findViewById(R.id.lb_search_bar);
        mSearchBar.setSearchBarListener(new SearchBar.SearchBarListener() {
            @Override
            public void onKeyboardDismiss(String query) {
                mIsKeyboardUp = false;
            }

            @Override
            public void onSearchQueryChange(String query) {
                mIsKeyboardUp = true;
                if (null != mProvider) {
                    retrieveResults(query);
                } else {
                    // Without a provider only the latest query is kept; executePendingQuery sends
                    // it later.
                    mPendingQuery = query;
                }
            }

            @Override
            public void onSearchQuerySubmit(String query) {
                submitQuery(query);
            }

        });

        SearchEditText searchTextEditor = (SearchEditText) searchFrame.findViewById(R.id.lb_search_text_editor);
        // Check whether Keyboard response required
        if (mIsOnFireTv) {

            // On Fire TV, the IME previous and search actions hide the soft keyboard, and search
            // also submits an empty query. The event counts as consumed only when the input method
            // service was obtained.
            searchTextEditor.setOnEditorActionListener((textView, action, keyEvent) -> {
                if (action == EditorInfo.IME_ACTION_PREVIOUS || action == EditorInfo.IME_ACTION_SEARCH) {
                    final InputMethodManager systemService = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (systemService != null) {
                        systemService.hideSoftInputFromWindow(searchTextEditor.getWindowToken(), 0);
                        if (action == EditorInfo.IME_ACTION_SEARCH) {
                            submitQuery("");
                        }
                        return true;
                    }
                }
                return false;
            });
        }
        // Wraps the focus listener the editor already has, so mIsKeyboardUp follows editor focus
        // and the existing behaviour still runs.
        final View.OnFocusChangeListener onFocusChangeListener = searchTextEditor.getOnFocusChangeListener();
        searchTextEditor.setOnFocusChangeListener((view1, b) -> {
            mIsKeyboardUp = b;
            onFocusChangeListener.onFocusChange(view1, b);
        });
        // Runs after mSearchBar is assigned, so a query set earlier through setSearchQuery(String,
        // boolean) is applied now.
        updateSearchBarNextFocusId();
        applyExternalQuery();

        // Arguments are read only after the search bar exists, because ARG_QUERY and ARG_TITLE are
        // applied to it directly.
        Bundle args = getArguments();
        readArguments(args);

        // Reapplies a badge or title that was set before this view existed.
        if (null != mBadgeDrawable) {
            setBadgeDrawable(mBadgeDrawable);
        }
        if (null != mTitle) {
            setTitle(mTitle);
        }

        FrameLayout resultsFrame = (FrameLayout) view.findViewById(R.id.lb_results_frame);
        // setPadding takes pixels, so the ARG_RESULTS_PADDING value is used as pixels with no dp
        // conversion.
        resultsFrame.setPadding(mResultsPadding, 0, mResultsPadding, 0);
        // Reuses a grid fragment the child fragment manager already holds instead of adding a
        // second one.
        if (getChildFragmentManager().findFragmentById(R.id.lb_results_frame)
                == null) {
            mGridSupportFragment = new VerticalGridSupportFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.lb_results_frame, mGridSupportFragment).commit();
        } else {
            mGridSupportFragment = (VerticalGridSupportFragment) getChildFragmentManager()
                    .findFragmentById(R.id.lb_results_frame);
        }

        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(
                FocusHighlight.ZOOM_FACTOR_SMALL);
        // The column count comes from arguments read above and falls back to 3 when
        // ARG_COLUMN_COUNT is absent.
        gridPresenter.setNumberOfColumns(mColumnCount);
        mGridSupportFragment.setGridPresenter(gridPresenter);
        mGridSupportFragment.setOnItemViewSelectedListener(
                (itemViewHolder, o, r, row) -> {
                    // Null items are filtered out before the outside listener is called.
                    if (mOnItemViewSelectedListener != null && o != null) {
                        mOnItemViewSelectedListener.onItemSelected(itemViewHolder, o, r, row);
                    }
                });
        mGridSupportFragment.setOnItemViewClickedListener(mOnItemViewClickedListener);
        // A provider set before the view existed could not attach its adapter, because the grid
        // was null; posting again completes that.
        if (null != mProvider) {
            onSetSearchResultProvider();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        releaseAdapter();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window alignment puts the focused row lb_search_browse_rows_align_top pixels from the
        // top, with no edge alignment and no item offset.
        VerticalGridView gridView = mGridSupportFragment.mGridViewHolder.getGridView();
        final int paddingTop = getResources().getDimensionPixelSize(
                R.dimen.lb_search_browse_rows_align_top);
        gridView.setItemAlignmentOffset(0);
        gridView.setItemAlignmentOffsetPercent(VerticalGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED);
        gridView.setWindowAlignmentOffset(paddingTop);
        gridView.setWindowAlignmentOffsetPercent(VerticalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED);
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
    }

    void queryComplete() {
        mStatus |= QUERY_COMPLETE;
        // Focus moves to the results only while the keyboard is not up, so results arriving during
        // typing do not pull focus out of the text field.
        if (!mIsKeyboardUp) focusOnResults();
    }

    void releaseAdapter() {
        if (null != mResultAdapter) {
            mResultAdapter.unregisterObserver(mAdapterObserver);
            mResultAdapter = null;
        }
    }

    /**
     * Called when results are available; marks the query as complete and updates the focus
     * target below the {@link SearchBar}.
     */
    protected void resultsAvailable() {
        queryComplete();
        updateSearchBarNextFocusId();
    }

    /**
     * Callers must make sure mProvider is non-null. QUERY_COMPLETE is cleared only when the
     * provider reports that the adapter will change.
     */
    void retrieveResults(String searchQuery) {
        if (mProvider.onQueryTextChange(searchQuery)) {
            mStatus &= ~QUERY_COMPLETE;
        }
    }

    private void readArguments(Bundle args) {
        if (null == args) {
            return;
        }
        if (args.containsKey(ARG_QUERY)) {
            setSearchQuery(args.getString(ARG_QUERY));
        }
        if (args.containsKey(ARG_TITLE)) {
            setTitle(args.getString(ARG_TITLE));
        }
        if (args.containsKey(ARG_COLUMN_COUNT)) {
            mColumnCount = args.getInt(ARG_COLUMN_COUNT);
        }
        if (args.containsKey(ARG_RESULTS_PADDING)) {
            mResultsPadding = args.getInt(ARG_RESULTS_PADDING);
        }
    }

    /**
     * Returns the {@link VerticalGridSupportFragment} containing the search results.
     */
    public VerticalGridSupportFragment getGridSupportFragment() {
        return mGridSupportFragment;
    }

    public Drawable getBadgeDrawable() {
        return mSearchBar != null ? mSearchBar.getBadgeDrawable() : null;
    }

    public String getTitle() {
        return mSearchBar != null ? mSearchBar.getTitle() : null;
    }

    /**
     * Applies the query once and then clears it. If the search bar does not exist yet, the query
     * is kept until onCreateView.
     */
    private void applyExternalQuery() {
        if (mExternalQuery != null && mSearchBar != null) {
            mSearchBar.setSearchQuery(mExternalQuery.mQuery);
            if (mExternalQuery.mSubmit) {
                submitQuery(mExternalQuery.mQuery);
            }
            mExternalQuery = null;
        }
    }

    private void setSearchQuery(String query) {
        mSearchBar.setSearchQuery(query);
    }

    void submitQuery(String query) {
        // A submit counts as the keyboard being dismissed, so a later queryComplete may move focus
        // to the results.
        mIsKeyboardUp = false;
        if (mProvider != null) {
            mProvider.onQueryTextSubmit(query);
        }
    }

    /**
     * Sets text to be set on the search text field.
     * If submit is true, it will submit the query to the provider.
     *
     * @param query  The query string to be displayed.
     * @param submit whether to submit the query
     */
    public void setSearchQuery(String query, boolean submit) {
        // A null query is ignored and leaves any query already stored untouched.
        if (query == null) {
            return;
        }
        mExternalQuery = new ExternalQuery(query, submit);
        applyExternalQuery();
    }

    /**
     * Sets a drawable to be shown in the {@link SearchBar}.
     *
     * @param drawable The drawable to be displayed.
     */
    public void setBadgeDrawable(Drawable drawable) {
        mBadgeDrawable = drawable;
        if (null != mSearchBar) {
            mSearchBar.setBadgeDrawable(drawable);
        }
    }

    /**
     * Sets the title string to be be shown in the {@link SearchBar}.
     *
     * @param title The title to be displayed in the {@link SearchBar}.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (null != mSearchBar) {
            mSearchBar.setTitle(title);
        }
    }

    /**
     * Sets the {@link SearchResultProvider} that is responsible for returning results for the
     * search query.
     */
    public void setSearchResultProvider(SearchResultProvider searchResultProvider) {
        // Setting the same provider again does nothing.
        if (mProvider != searchResultProvider) {
            mProvider = searchResultProvider;
            onSetSearchResultProvider();
        }
    }

    /**
     * Sets a listener for when an item in the search results is selected.
     */
    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        mOnItemViewSelectedListener = listener;
    }

    /**
     * Sets a listener for when an item in search results has been clicked.
     */
    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        // Passing the same listener again does nothing. The grid picks up the stored listener in
        // onCreateView if it does not exist yet.
        if (listener != mOnItemViewClickedListener) {
            mOnItemViewClickedListener = listener;
            if (mGridSupportFragment != null) {
                mGridSupportFragment.setOnItemViewClickedListener(mOnItemViewClickedListener);
            }
        }
    }

    /**
     * Sets the colors of the search affordance on the {@link SearchBar}.
     */
    public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
        if (mSearchBar != null) {
            mSearchBar.setSearchAffordanceColors(colors);
        }
    }

    /**
     * Sets the colors of the search affordance on the {@link SearchBar} while listening.
     */
    public void setSearchAffordanceColorsInListening(SearchOrbView.Colors colors) {
        if (mSearchBar != null) {
            mSearchBar.setSearchAffordanceColorsInListening(colors);
        }
    }

    private void onSetSearchResultProvider() {
        mHandler.removeCallbacks(mSetSearchResultProvider);
        mHandler.post(mSetSearchResultProvider);
    }

    /**
     * Results get focus only when the grid currently shows the non-empty results adapter;
     * otherwise focus goes to the search bar.
     */
    public void updateFocus() {
        if (mResultAdapter != null
                && mResultAdapter.size() > 0
                && mGridSupportFragment != null
                && mGridSupportFragment.getAdapter() == mResultAdapter) {
            focusOnResults();
        } else {
            mSearchBar.requestFocus();
        }
    }

    /**
     * A key released in the hosting activity: with the keyboard up, down moves the focus to the
     * results when there are some (results arriving while typing don't take it). True when the key
     * was used.
     */
    public boolean handleKeyUp(int keyCode) {
        if (keyCode != android.view.KeyEvent.KEYCODE_DPAD_DOWN || !mIsKeyboardUp
                || mResultAdapter == null || mResultAdapter.size() == 0) {
            return false;
        }
        mIsKeyboardUp = false;
        focusOnResults();
        return true;
    }

    /**
     * Gives the focus to the results if there are any available. The status is only changed
     * when the focus actually moves.
     */
    private void focusOnResults() {
        if (mGridSupportFragment == null || mGridSupportFragment.mGridViewHolder.getGridView() == null) {
            return;
        }

        // The status flag is cleared only when requestFocus succeeds.
        if (mResultAdapter.size() != 0
                && mGridSupportFragment.mGridViewHolder.getGridView().requestFocus()) {
            mStatus &= ~RESULTS_CHANGED;
        }
    }


    /**
     * The interface required to be implemented for loading and presenting search query results.
     * This provider also responds to query text changes and submissions.
     */
    public interface SearchResultProvider {
        /**
         * Returns the adapter containing the results.
         */
        ObjectAdapter getResultsAdapter();

        /**
         * Called when the query text is changed. Return true
         * if the result adapter will be changed while handling this call.
         */
        boolean onQueryTextChange(String newQuery);

        /**
         * Called when the query has been submitted.
         */
        boolean onQueryTextSubmit(String query);
    }

    static class ExternalQuery {
        String mQuery;
        boolean mSubmit;

        ExternalQuery(String query, boolean submit) {
            mQuery = query;
            mSubmit = submit;
        }
    }

    void updateSearchBarNextFocusId() {
        // Does nothing until an adapter has been set.
        if (mSearchBar == null || mResultAdapter == null) {
            return;
        }
        // Pressing down from the search bar goes to the grid when results are non-empty and the
        // grid view exists; otherwise it stays on the text editor.
        final int viewId = mResultAdapter.size() != 0
                && mGridSupportFragment != null
                && mGridSupportFragment.mGridViewHolder.getGridView() != null
                ? mGridSupportFragment.mGridViewHolder.getGridView().getId() : R.id.lb_search_text_editor;
        mSearchBar.setNextFocusDownId(viewId);
    }

    /**
     * Displays the completion suggestions in the {@link SearchBar}.
     */
    public void displayCompletions(List<String> completions) {
        mSearchBar.displayCompletions(completions);
    }

    /**
     * Displays the completion suggestions in the {@link SearchBar}.
     */
    public void displayCompletions(CompletionInfo[] completions) {
        mSearchBar.displayCompletions(completions);
    }

    public int getNumColumns() {
        return mColumnCount;
    }


}
