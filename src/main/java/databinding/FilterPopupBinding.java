/*
 * Inflates a layout whose root is itself the RecyclerView, so the same view serves as both
 * getRoot() and recycler.
 */
package databinding;

import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/** View binding of layout olympics_filter_popup, the Olympics screen's sport list on tablets. */
public final class FilterPopupBinding implements ViewBinding {
  @NonNull public final RecyclerView recycler;

  private FilterPopupBinding(@NonNull RecyclerView root) {
    recycler = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recycler;
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The list is not attached to any parent here, and a root of another class fails the cast with
    // ClassCastException.
    return new FilterPopupBinding((RecyclerView) inflater.inflate(R.layout.olympics_filter_popup, null, false));
  }
}
