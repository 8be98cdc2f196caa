/*
 * Exposes the close button, icon image and message block of a message dialog layout as public
 * final fields. inflate picks the default binding component and calls inflateWithComponent, which
 * inflates LayoutIds.MESSAGE_DIALOG through the data binding runtime and casts the result to this
 * type. The runtime's subclass supplies the three views through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

import ott.android.component.dialog.views.MessageBlockLayout;

public abstract class MessageDialogBinding extends ViewDataBinding {
  public final Button closeButton;

  public final ImageView iconImage;

  public final MessageBlockLayout messageBlock;

  protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ImageView iconImage, MessageBlockLayout messageBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.messageBlock = messageBlock;
  }

  public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (MessageDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.MESSAGE_DIALOG, root, attachToRoot, component);
  }
}
