/*
 * Inflates the premium_info layout without a parent and holds typed references to its toolbar,
 * content container, subscribe and skip buttons and progress views, looked up once so callers need
 * no further findViewById calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;

/**
 * View binding of layout premium_info, PremiumInfoActivity's premium offer.
 */
public final class PremiumInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final FrameLayout progressContainer;

  /**
   * Only inflate calls this, passing views it has already looked up; the constructor just stores
   * them.
   */
  private PremiumInfoBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout contentContainer, @NonNull Button subscribeButton, @NonNull Button skipButton, @NonNull View progressBackground, @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
    this.subscribeButton = subscribeButton;
    this.skipButton = skipButton;
    this.progressBackground = progressBackground;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params; the caller
    // attaches it itself, for example with setContentView(binding.getRoot()).
    View root = inflater.inflate(R.layout.premium_info, null, false);
    // The root must be a FrameLayout for the cast. The two Buttons go in by position, so this
    // argument order must match the constructor's or they swap silently.
    return new PremiumInfoBinding((FrameLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.content_container), root.findViewById(R.id.subscribe_button), root.findViewById(R.id.skip_button), root.findViewById(R.id.progress_background), root.findViewById(R.id.progress_container));
  }
}
