/*
 * Forwards a compound button's checked-state changes to a callback, together with the position
 * given at construction, so one callback can serve many rows.
 */
package app.listeners2;

import android.widget.CompoundButton;

public final class IndexedCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckedCallback listener;
    /**
     * Captured once, so moving a row to another position needs a new listener.
     */
    final int position;

    public interface CheckedCallback {

        void onItemChecked(int position, CompoundButton compoundButton, boolean optionEnabled);
    }

    public IndexedCheckChangeListener(final CheckedCallback listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        listener.onItemChecked(position, buttonView, isChecked);
    }

}
