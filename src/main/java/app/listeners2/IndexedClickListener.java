/*
 * Forwards view clicks to a callback along with the position fixed at construction, so one
 * callback can tell rows apart.
 */
package app.listeners2;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final ClickCallback listener;
    final int position;

    public interface ClickCallback {

        void onItemClick(final int position, final View view);

    }

    public IndexedClickListener(final ClickCallback listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        listener.onItemClick(position, v);
    }

}
