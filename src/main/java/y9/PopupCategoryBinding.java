/*
 * Inflates the popup_category layout and collects its root FrameLayout and five child views by id.
 * All lookups run once, in the private constructor, and inflate is the only way to build an
 * instance. The header, content and loading frame are held as plain View, so a caller gets only
 * View methods on them unless it casts.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

import com.brivevex.cbcapplication.lannovo.view.sponsoredOrRelated.SponsoredContentView;

/**
 * View binding of layout popup_category, the other version's TV popup category page.
 */
public final class PopupCategoryBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView tvPopupBackground;
  @NonNull public final View tvPopupHeader;
  @NonNull public final SponsoredContentView sponsoredContentView;
  @NonNull public final View tvPopupContent;
  @NonNull public final View loadingFrame;

  /**
   * Every field is assigned from the one inflated root, so all five children belong to the same
   * view tree as getRoot(); the FrameLayout cast fails at construction if the layout's root is of
   * another type.
   */
  private PopupCategoryBinding(@NonNull View root) {
    rootView = (FrameLayout) root;
    tvPopupBackground = root.findViewById(R.id.tv_popup_background);
    tvPopupHeader = root.findViewById(R.id.tv_popup_header);
    sponsoredContentView = root.findViewById(R.id.sponsored_content_view);
    tvPopupContent = root.findViewById(R.id.tv_popup_content);
    loadingFrame = root.findViewById(R.id.loading_frame);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached; the caller adds getRoot() to its
    // own container.
    return new PopupCategoryBinding(inflater.inflate(R.layout.popup_category, null, false));
  }
}
