/*
 * Inflates the navigation_view layout and exposes its frame root and the horizontal grid found by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout navigation_view: the horizontal list of the TV title navigation.
 */
public final class NavigationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalGridView recyclerView;

  private NavigationViewBinding(@NonNull FrameLayout rootView, @NonNull HorizontalGridView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only to build the root's layout params. The
    // addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a FrameLayout.
    return new NavigationViewBinding((FrameLayout) root, root.findViewById(R.id.recycler_view));
  }
}
