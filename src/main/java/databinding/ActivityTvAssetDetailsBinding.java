/*
 * View binding of the activity_tv_asset_details layout. inflate creates the layout without a
 * parent and passes the root to the private constructor. The constructor casts the root to
 * FrameLayout and finds each of the fourteen child views by id, storing them in final fields.
 * Lookups happen once, so the fields keep the views present at inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout activity_tv_asset_details, the other version's TV asset page.
 */
public final class ActivityTvAssetDetailsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView tvAssetBackground;
  /**
   * Fields typed as View accept any view class, so those views can change type in the layout
   * without breaking the lookups.
   */
  @NonNull public final View tvAssetDetailsContent;
  @NonNull public final TextView tvAssetHeading;
  @NonNull public final TextView tvAssetTitle;
  @NonNull public final TextView tvAssetContentType;
  @NonNull public final TextView contentTag;
  @NonNull public final TextView tvAssetRatingDuration;
  @NonNull public final View premiumBadge;
  @NonNull public final View memberBadge;
  @NonNull public final Button buttonWatch;
  @NonNull public final View tvAssetDetailsVideoProgress;
  @NonNull public final ImageView tvAssetThumbnail;
  @NonNull public final ProgressBar tvAssetProgress;
  @NonNull public final View tvAssetDetailsPageProgress;

  private ActivityTvAssetDetailsBinding(@NonNull View root) {
    rootView = (FrameLayout) root;
    tvAssetBackground = root.findViewById(R.id.tv_asset_background);
    tvAssetDetailsContent = root.findViewById(R.id.tv_asset_details_content);
    tvAssetHeading = root.findViewById(R.id.tv_asset_heading);
    tvAssetTitle = root.findViewById(R.id.tv_asset_title);
    tvAssetContentType = root.findViewById(R.id.tv_asset_content_type);
    contentTag = root.findViewById(R.id.content_tag);
    tvAssetRatingDuration = root.findViewById(R.id.tv_asset_rating_duration);
    premiumBadge = root.findViewById(R.id.premium_badge);
    memberBadge = root.findViewById(R.id.member_badge);
    buttonWatch = root.findViewById(R.id.button_watch);
    tvAssetDetailsVideoProgress = root.findViewById(R.id.tv_asset_details_video_progress);
    tvAssetThumbnail = root.findViewById(R.id.tv_asset_thumbnail);
    tvAssetProgress = root.findViewById(R.id.tv_asset_progress);
    tvAssetDetailsPageProgress = root.findViewById(R.id.tv_asset_details_page_progress);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvAssetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved, and the caller attaches
    // the returned root itself.
    return new ActivityTvAssetDetailsBinding(inflater.inflate(R.layout.activity_tv_asset_details, null, false));
  }
}
