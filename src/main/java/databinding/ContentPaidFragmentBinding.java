/*
 * Inflates the paid content page and keeps its LinearLayout root, plus the message text and button
 * found by id under it at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout content_paid_fragment, the TV paid content page: its message and its button. */
public final class ContentPaidFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button button;

  private ContentPaidFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id that is missing from the layout.
    this.text = rootView.findViewById(R.id.content_paid_text);
    this.button = rootView.findViewById(R.id.content_paid_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaidFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached by hand below, so the returned
    // root is always the inflated page.
    View root = inflater.inflate(R.layout.content_paid_fragment, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ContentPaidFragmentBinding((LinearLayout) root);
  }
}
