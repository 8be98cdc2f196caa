package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout event_filter_sheet, the event guide's filter sheet (SolsaRoFragment's bottom and side
 * sheets): the filters to choose from, and the close, clear and apply buttons. The clear button is enabled while the
 * sheet has a selection (setHasSelection).
 */
public final class BaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eventFilterAvailableRecyclerview;

  @NonNull
  public final ImageButton eventFilterCloseButton;

  @NonNull
  public final Button eventFilterClearButton;

  @NonNull
  public final Button eventFilterApplyButton;

  private BaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.eventFilterAvailableRecyclerview = rootView.findViewById(R.id.event_filter_available_recyclerview);
    this.eventFilterCloseButton = rootView.findViewById(R.id.event_filter_close_button);
    this.eventFilterClearButton = rootView.findViewById(R.id.event_filter_clear_button);
    this.eventFilterApplyButton = rootView.findViewById(R.id.event_filter_apply_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setHasSelection(boolean hasSelection) {
    eventFilterClearButton.setEnabled(hasSelection);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new BaseBinding((LinearLayout) root);
  }
}
