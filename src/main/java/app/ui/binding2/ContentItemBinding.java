/*
 * Holds direct references to the views of one content-item layout as public final fields, so
 * callers reach the badge, cover image, texts, premium tag, group, divider and constraint barriers
 * without looking them up. The class binds no data itself: ContentItemBindingImpl finds the views
 * and hands them to the protected constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ott.android.component.shared.views.widgets.BadgeView;
import ott.android.core.ui.widgets.PremiumTagView;

public abstract class ContentItemBinding extends ViewDataBinding {

  public final BadgeView badge;

  public final ShapeableImageView cover;

  public final Barrier topBarrier;

  public final Barrier bottomBarrier;

  public final Barrier endBarrier;

  public final Barrier startBarrier;

  public final ShapeableImageView thumbnail;

  public final Group group;

  public final ImageView imageView;

  public final TextView label;

  public final ShapeableImageView avatar;

  public final TextView subtitle;

  public final TextView title;

  public final ShapeableImageView icon;

  public final View viewDivider;

  public final PremiumTagView premiumTag;

  /**
   * Parameters come in a different order from the field declarations, with title second and
   * premiumTag before label. Several share a type (four Barriers, four ShapeableImageViews), so a
   * swapped argument compiles but wires the wrong view. Any field may be null:
   * ContentItemBindingImpl passes null for thumbnail, avatar, icon and all four barriers.
   */
  protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badge, TextView title, ShapeableImageView cover, ShapeableImageView thumbnail,
      ShapeableImageView avatar, Barrier topBarrier, Barrier bottomBarrier, Barrier endBarrier,
      Barrier startBarrier, ShapeableImageView icon, PremiumTagView premiumTag, TextView label,
      Group group, ImageView imageView, TextView subtitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.title = title;
    this.cover = cover;
    this.thumbnail = thumbnail;
    this.avatar = avatar;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.endBarrier = endBarrier;
    this.startBarrier = startBarrier;
    this.icon = icon;
    this.premiumTag = premiumTag;
    this.label = label;
    this.group = group;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.viewDivider = viewDivider;
  }
}
