/*
 * Inflates the show_mandatory_ad layout and exposes its root FrameLayout, the only view kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout show_mandatory_ad (ShowMandatoryAdFragment), of which only the root is used. */
public final class ShowMandatoryAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShowMandatoryAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMandatoryAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the view is added to it only when attachToParent is
    // true, which then needs a non-null parent. The root must be a FrameLayout.
    View root = inflater.inflate(R.layout.show_mandatory_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ShowMandatoryAdBinding((FrameLayout) root);
  }
}
