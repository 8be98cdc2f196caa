/*
 * Toggle button whose checked state persists in SharedPreferences. The preferences file and key
 * come from XML attributes, and the stored string set lists the ids of checked buttons.
 * setSavedStateId links a button to its id and loads its state; each later check change rewrites
 * the set, then notifies the optional callback. Buttons sharing a file and key share one set.
 */
package com.lannovo.videoplayer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatToggleButton;

import java.util.HashSet;
import java.util.Set;

import com.lannovo.ui.Styleables;

public class ControlToggleButton extends AppCompatToggleButton {

    private String prefsName;
    private String prefsKey;
    private String savedStateId;
    private CheckedChangedCallback checkedCallback;

    public ControlToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    /**
     * The callback is invoked at once with the current state, so callers sync immediately. A null
     * callback is ignored and keeps any earlier one.
     */
    public void setOnCheckedChangedCallback(CheckedChangedCallback callback) {
        if (callback == null) {
            return;
        }
        this.checkedCallback = callback;
        checkedCallback.onStateChanged(isChecked());
    }

    /**
     * If the loaded value differs, setChecked triggers onCheckedChanged, which rewrites the same
     * set and notifies any callback already set.
     */
    public void setSavedStateId(String id) {
        this.savedStateId = id;
        getSavedButtonState();
    }

    private Set<String> getSavedStates(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE);
        // Returns null when the key has never been stored.
        return prefs.getStringSet(prefsKey, null);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.ControlToggleButton, defStyle, 0);

        try {
            this.prefsName = a.getString(Styleables.ControlToggleButton_prefsName);
            this.prefsKey = a.getString(Styleables.ControlToggleButton_prefsKey);
        } finally {
            a.recycle();
        }
        setOnCheckedChangeListener(this::onCheckedChanged);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        setSavedButtonState(isChecked);
        if (this.checkedCallback != null) {
            this.checkedCallback.onStateChanged(isChecked);
        }
    }

    private void saveStates(Context context, Set<String> states) {
        SharedPreferences pref = context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // remove() drops only prefsKey in this preferences file.
        editor.remove(prefsKey);
        editor.putStringSet(prefsKey, states);
        editor.apply();
    }

    /**
     * A null or empty id, or a missing set, both count as unchecked.
     */
    private void getSavedButtonState() {
        Set<String> savedStates = null;
        if (savedStateId != null && !savedStateId.isEmpty()) {
            savedStates = getSavedStates(getContext());
        }
        if (savedStates == null) {
            setChecked(false);
        } else {
            setChecked(savedStates.contains(savedStateId));
        }
    }

    private void setSavedButtonState(boolean isChecked) {
        if (savedStateId == null || savedStateId.isEmpty()) {
            return;
        }
        Context context = getContext();
        Set<String> savedStates = getSavedStates(context);
        if (savedStates == null) {
            savedStates = new HashSet<>();
        } else {
            // The set returned by getStringSet must not be modified, so it is copied before
            // editing.
            savedStates = new HashSet<>(savedStates);
        }

        // With a stored set {"a"}, checking id "b" saves {"a","b"}, and then unchecking "a" saves
        // {"b"}. Removing an absent id leaves the set unchanged.
        if (isChecked) {
            savedStates.add(savedStateId);
        } else if (!savedStates.isEmpty()) {
            savedStates.remove(savedStateId);
        }

        saveStates(context, savedStates);
    }

    public interface CheckedChangedCallback {
        void onStateChanged(boolean isChecked);
    }
}
