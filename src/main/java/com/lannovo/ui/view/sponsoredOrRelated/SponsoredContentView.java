/*
 * Loads the items of a sponsored content item and shows them in a grid under a title, making the
 * view visible once a result arrives. init picks the maximum number of grid columns: on TV it
 * reads this and the title gravity from XML attributes and makes the view unfocusable, elsewhere
 * it uses four. loadContent fetches items off the main thread, then installs a fresh adapter and a
 * grid sized by computeSpanCount. The item and listener stay in pending fields until a result
 * arrives, so a load cancelled by detaching from the window restarts on the next attach.
 */
package com.lannovo.ui.view.sponsoredOrRelated;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovo.metadata.api.items.ItemsResult;
import com.lannovo.ui.IdResources;
import com.lannovo.ui.LayoutResources;
import com.lannovo.ui.Styleables;
import com.lannovo.ui.error.NoValidContentException;
import com.lannovo.ui.services.ServiceLocator;

import model.data.core.content.ContentItem;
import model.data.core.feed.ContentListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SponsoredContentView extends ConstraintLayout {
    private RecyclerView recyclerView;
    private SponsoredAdapter adapter;
    private TextView titleView;
    private int maxColumns;
    private Disposable disposable;
    private ContentItem pendingItem;
    private ContentListener pendingListener;

    public SponsoredContentView(Context context) {
        super(context);
        init(context, null);
    }

    public SponsoredContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SponsoredContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutResources.layout_sponsored_content, this, true);

        titleView = findViewById(IdResources.textViewSponsoredTitle);
        recyclerView = findViewById(IdResources.sponsored_recycler_view);

        if (ServiceLocator.getInstance().getAppConfig().isTv()) {
            setFocusable(false);
            setFocusableInTouchMode(false);

            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);

            // Defaults when attributes are given but lack a value: 3 columns and left gravity;
            // with no attributes the count is also 3 and gravity is left as it is.
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SponsoredContentView);
                maxColumns = a.getInt(Styleables.SponsoredContentView_maxColumns, 3);
                titleView.setGravity(a.getInt(Styleables.SponsoredContentView_textGravity, Gravity.LEFT));
                a.recycle();
            } else {
                maxColumns = 3;
            }
        } else {
            // Outside TV the attribute values are not read, so maxColumns is 4 whatever the XML
            // says.
            setFocusableInTouchMode(true);
            maxColumns = 4;
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void loadContent(ContentItem sponsoredItem, ContentListener listener) {
        if (sponsoredItem == null) {
            throw new NoValidContentException();
        }

        // A new adapter is made on each call; the previous load is disposed next, so its result
        // never reaches the new adapter.
        adapter = new SponsoredAdapter();

        if (disposable != null) {
            disposable.dispose();
        }
        pendingItem = sponsoredItem;
        pendingListener = listener;

        // Errors are turned into an ItemsResult, so the subscriber runs on failure as well and
        // shows whatever that result holds; subscribeOn and observeOn keep the fetch on an I/O
        // thread and the view updates on the main thread.
        disposable = sponsoredItem.getItemProvider().getItems(ServiceLocator.getInstance().getDataServices(), null)
            .subscribeOn(Schedulers.io())
            .onErrorReturn(error -> new ItemsResult(error))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(itemsResult -> {
                // Clearing the pending fields marks the load as finished, so a later attach does
                // not load again.
                pendingItem = null;
                pendingListener = null;
                adapter.setItems(itemsResult.getItems(), listener);

                GridLayoutManager layoutManager = new GridLayoutManager(
                        getContext(), computeSpanCount(itemsResult));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                setVisibility(VISIBLE);
            });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only when a load was left unfinished and no subscription is running, for example
        // one disposed by onDetachedFromWindow.
        if (pendingItem != null && (disposable == null || disposable.isDisposed())) {
            loadContent(pendingItem, pendingListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The grid never has more columns than items, but always at least one. For example, 2 items
     * with maxColumns 4 give 2 spans, 7 items give 4, no items give 1, and null items give
     * maxColumns.
     */
    private int computeSpanCount(ItemsResult itemsResult) {
        if (itemsResult.getItems() != null) {
            int size = itemsResult.getItems().size();
            if (size < maxColumns) return Math.max(1, size);
        }

        return maxColumns;
    }
}
