/*
 * View binding of the activity_sponsor layout. inflate creates it without a parent and finds the
 * close button and the background image once by id, and the private constructor keeps them in
 * final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout activity_sponsor, the TV SponsorActivity's screen.
 */
public final class ActivitySponsorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView backgroundImage;

  private ActivitySponsorBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_sponsor, null, false);
    // The root must be a FrameLayout, or the cast throws. A missing id leaves its field null
    // despite @NonNull.
    return new ActivitySponsorBinding((FrameLayout) root, root.findViewById(R.id.close_button), root.findViewById(R.id.background_image));
  }
}
