/*
 * Hides the soft keyboard for a view's window when that view loses focus, using the activity's
 * input method service; gaining focus does nothing.
 */
package com.lannovo.ui.view.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the keyboard once the search field loses focus (the user scrolls the results). */
public final class SearchFocusListener implements View.OnFocusChangeListener {

    private final Activity activity;

    public SearchFocusListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and then nothing is hidden.
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
