package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.R;

/**
 * View binding of layout layout_sign_in_error_tv (the TV sign-in form's general error), included
 * by fragment_sign_in_tv; FragmentSignInTvBinding sets its text.
 */
public final class LayoutSignInErrorTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorText;

  private LayoutSignInErrorTvBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInErrorTvBinding bind(@NonNull View root) {
    return new LayoutSignInErrorTvBinding((FrameLayout) root, root.findViewById(R.id.error_text));
  }
}
