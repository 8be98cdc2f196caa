/*
 * Inflates the upgrade layout with no parent and keeps its LinearLayout root along with the update
 * button found by id under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout force_upgrade (a message and the update button), the TV
 * TvForceUpgradeActivity's screen.
 */
public final class ForceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button updateButton;

  private ForceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until the caller places the
    // view.
    View root = inflater.inflate(R.layout.force_upgrade, null, false);
    // The cast requires a LinearLayout root. A missing update_button id yields a null field.
    return new ForceUpgradeBinding((LinearLayout) root, root.findViewById(R.id.update_button));
  }
}
