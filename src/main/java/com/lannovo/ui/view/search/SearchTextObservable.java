package com.lannovo.ui.view.search;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * The queries typed into the search field: trimmed, at least the minimum length, once typing has
 * paused for the debounce time, each only when it changed.
 */
public final class SearchTextObservable {

    private final int minCharacterCount;
    private final int debounceTimeMillis;

    public SearchTextObservable(int minCharacterCount, int debounceTimeMillis) {
        this.minCharacterCount = minCharacterCount;
        this.debounceTimeMillis = debounceTimeMillis;
    }

    public Observable<String> observeQueries(Observable<CharSequence> textChanges) {
        return textChanges
                .map(text -> text.toString().trim())
                .filter(query -> query.length() >= minCharacterCount)
                .debounce(debounceTimeMillis, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }
}
