package com.lannovo.ui.view.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannovo.ui.services.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import timber.log.Timber;

/**
 * The search screen's headless fragment, kept across configuration changes: it runs one query at a
 * time (a new one ends the last), a page per marker its page stream emits. The program's search
 * answers in one page, so markers after the first add nothing.
 */
public class SearchFragment extends Fragment {

    private final Subject<Object> loadMoreSubject = PublishSubject.create();
    @Nullable
    private SearchViewController viewController;
    @Nullable
    private Disposable search;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public Subject<Object> getLoadMoreSubject() {
        return loadMoreSubject;
    }

    public void setViewController(@Nullable SearchViewController viewController) {
        this.viewController = viewController;
    }

    public void search(String query, Observable<Object> pages) {
        if (search != null) {
            search.dispose();
        }
        search = pages.take(1)
                .concatMapSingle(marker -> ServiceLocator.getInstance().getSearchService().search(query)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (viewController != null) {
                        viewController.onResults(results);
                    }
                }, error -> {
                    Timber.e(error, "search failed");
                    if (viewController != null) {
                        viewController.onError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (search != null) {
            search.dispose();
        }
        super.onDestroy();
    }
}
