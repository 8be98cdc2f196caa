package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed2.ContentFlags;

/**
 * Base binding of ott_live_event_info_component, the live event's info include: the title and description of its
 * content flags (LiveEventBinding and AuthFormBinding hold it as submitButton and set its content flags).
 */
public abstract class SignInButton extends ViewDataBinding {
  public final TextView titleView;
  public final TextView subtitleView;

  protected ContentFlags contentFlags;

  protected SignInButton(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setContentFlags(ContentFlags contentFlags);
}
