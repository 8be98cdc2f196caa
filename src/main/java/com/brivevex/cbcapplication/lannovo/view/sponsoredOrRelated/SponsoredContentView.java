/*
 * Loads a page item's content off the main thread and shows it as a grid of up to four columns,
 * making the view visible once content is bound. Only one load runs at a time: a new item disposes
 * the previous load, and detaching disposes it too. An item whose load never finished stays
 * pending and is reloaded when the view is attached again. Focus behaviour and caption alignment
 * depend on a feature flag read during construction.
 */
package com.brivevex.cbcapplication.lannovo.view.sponsoredOrRelated;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import page.PageItem;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.error.NoValidContentException;
import com.brivevex.cbcapplication.StyleableAttributes;

import adapter.SponsoredAdapter;

import fe.ConfigStore;

import landing.ContentList;

import repository.ContentRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SponsoredContentView extends ConstraintLayout {

    private TextView captionView;
    private RecyclerView recyclerView;
    @Inject SponsoredAdapter adapter;
    @Inject ConfigStore featureFlags;
    @Inject ContentRepository repository;
    private Disposable contentDisposable;
    private PageItem pendingItem;

    public SponsoredContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setSponsoredContent(@Nullable PageItem contentItem) {
        if (null != contentItem) {
            // Disposing first keeps an earlier, slower load from binding over the newer item.
            if (contentDisposable != null) {
                contentDisposable.dispose();
            }
            // The item is kept until bindContent clears it, so a load cut short by detaching is
            // retried on reattach.
            pendingItem = contentItem;
            // Errors are mapped to a ContentList built from the throwable, so the subscriber still
            // receives a list instead of an error.
            contentDisposable = contentItem.getContentSource().getItems(repository, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(ContentList::new)
                    .subscribe(this::bindContent);
        } else {
            // A null item is rejected with an exception rather than clearing the view.
            throw new NoValidContentException();
        }
    }

    public void setSponsorsCaption(String caption) {
        captionView.setText(caption);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This reloads only when a load was interrupted, meaning an item is still pending and no
        // load is active.
        if (pendingItem != null && (contentDisposable == null || contentDisposable.isDisposed())) {
            setSponsoredContent(pendingItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any running load is cancelled, and its item stays pending if it had not finished.
        if (contentDisposable != null) {
            contentDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    private void bindContent(ContentList contentList) throws Exception {
        pendingItem = null;
        adapter.setItems(contentList.getContent());
        // A new layout manager is built on each bind because the span count depends on the size of
        // this list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), calculateSpanCount(contentList));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        this.setVisibility(View.VISIBLE);
    }

    private int calculateSpanCount(ContentList contentList) {
        // A null content list counts as four items. For example, null or 7 items give 4 spans, 2
        // items give 2, and 0 items give 1, because a grid needs at least one span.
        int itemCount = null != contentList.getContent() ? contentList.getContent().size() : 4;
        int spanCount = 4;
        if (itemCount < 4) {
            spanCount = Math.max(itemCount, 1);
        }
        return spanCount;
    }

    private void init(final Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_sponsored_content, this, true);
        // Injection must come before the feature flag check below, which reads the injected config
        // store.
        ComponentContainer.getInstance().injectSponsoredContentView(this);
        recyclerView = findViewById(R.id.sponsored_recycler_view);
        captionView = findViewById(R.id.textViewSponsoredTitle);
        // When focus is disabled, neither this view nor its list can take focus. The caption is
        // aligned from styled attributes only in this branch and only when attrs is given.
        if (featureFlags.shouldDisableFocus()) {
            setFocusable(false);
            setFocusableInTouchMode(false);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);

            if(attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.SponsoredContentView);

                // Index 1 of the styled array defaults to left alignment.
                captionView.setGravity(a.getInt(1, Gravity.LEFT));

                a.recycle();
            }
        } else {
            // Only the view itself is made focusable in touch mode here, and the list's focus
            // settings are left unchanged.
            setFocusableInTouchMode(true);
        }
    }
}
