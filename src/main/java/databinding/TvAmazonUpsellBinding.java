/*
 * Inflates tv_amazon_upsell without a parent and keeps typed references to the loading spinner,
 * the error panel, and the retry and close buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;

/**
 * View binding of layout tv_amazon_upsell, TvAmazonUpsellActivity's purchase state.
 */
public final class TvAmazonUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button closeButton;

  /**
   * retryButton and closeButton share a type, so they must stay in the same order as in inflate or
   * they swap silently.
   */
  private TvAmazonUpsellBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull LinearLayout errorView, @NonNull Button retryButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvAmazonUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // The root must be a LinearLayout, and the caller attaches it since no parent is given.
    View root = inflater.inflate(R.layout.tv_amazon_upsell, null, false);
    return new TvAmazonUpsellBinding((LinearLayout) root, root.findViewById(R.id.loading_view), root.findViewById(R.id.error_view), root.findViewById(R.id.retry_button), root.findViewById(R.id.close_button));
  }
}
