/*
 * Abstract binding for a toolbar layout: it holds the root, two divider views, a MediaRouteButton,
 * a logo image and a title, plus a protected @Bindable ToolbarViewModel field that starts as null.
 * The constructor only stores the views it receives, and nothing in this class assigns the model
 * or touches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;

import tv.tou.android.shared.views.widgets.TouTvHighResolutionImageView;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final TouTvHighResolutionImageView logoImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ToolbarViewModel toolbarViewModel;

  /**
   * Views must be passed in parameter order. The two dividers share a type, so swapping them would
   * still compile.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View firstDivider, View secondDivider,
      MediaRouteButton castButton, TouTvHighResolutionImageView logoImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.castButton = castButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }
}
