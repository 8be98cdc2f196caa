/*
 * Inflates the tv_premium_info layout and holds its root LinearLayout, a loading FrameLayout with
 * its ProgressBar, and two buttons. Inflate is the only way to build an instance, and every child
 * lookup runs once against the inflated root. The caller attaches the root and toggles the loading
 * frame or wires the upgrade and close buttons through the fields.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;

/**
 * View binding of layout tv_premium_info, TvPremiumInfoActivity's premium offer.
 */
public final class TvPremiumInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a FrameLayout separate from progressBar, so the caller can show or hide the whole
   * loading area as one view.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final Button closeButton;

  private TvPremiumInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingView, @NonNull ProgressBar progressBar, @NonNull Button upgradeButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.upgradeButton = upgradeButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places the root.
    View root = inflater.inflate(R.layout.tv_premium_info, null, false);
    // The two Button arguments, upgrade then close, are distinguished only by their order here.
    return new TvPremiumInfoBinding((LinearLayout) root, root.findViewById(R.id.loading_view), root.findViewById(R.id.progress_bar), root.findViewById(R.id.upgrade_button), root.findViewById(R.id.close_button));
  }
}
