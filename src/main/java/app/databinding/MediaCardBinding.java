/*
 * Gives typed access to the media card layout. It exposes a thumbnail, a logo, two
 * UnderlineTextView rows, duration and meta text, and a divider as final fields. It holds an
 * AccessibilitySettingsModel for subclasses to bind and inflates through LayoutIds.media_card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import settings.models.AccessibilitySettingsModel;

import tv.tou.android.shared.views.widgets.UnderlineTextView;

public abstract class MediaCardBinding extends ViewDataBinding {
  public final ImageView thumbnailView;
  public final UnderlineTextView titleView;
  public final ImageView logoView;
  public final UnderlineTextView subtitleView;
  public final TextView durationView;
  public final TextView metaView;
  public final View dividerView;

  /**
   * Stays null until a subclass setter stores a model.
   */
  protected AccessibilitySettingsModel viewModel;

  protected MediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailView, UnderlineTextView titleView, ImageView logoView,
      UnderlineTextView subtitleView, TextView durationView, TextView metaView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.metaView = metaView;
    this.dividerView = dividerView;
  }

  public abstract void setViewModel(AccessibilitySettingsModel viewModel);

  /**
   * Delegates with DataBindingUtil's default component. attachToRoot keeps LayoutInflater's
   * meaning, so with false the card is returned unattached and the parent only supplies layout
   * parameters.
   */
  public static MediaCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal builds the binding for the given layout id, and the generic return narrows
    // it to this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.media_card, root, attachToRoot, component);
  }
}
