/*
 * Exposes the close button, icon image, message block and guideline of a message dialog layout
 * variant as public final fields. inflate uses the default binding component and forwards to
 * inflateWithComponent, which inflates LayoutIds.MESSAGE_DIALOG_GUIDELINE through the data binding
 * runtime and casts the result. Which subclass the runtime builds decides whether guideline is
 * filled.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

import ott.android.component.dialog.views.MessageBlockLayout;

public abstract class MessageDialogGuidelineBinding extends ViewDataBinding {
  public final Button closeButton;

  public final ImageView iconImage;

  public final MessageBlockLayout messageBlock;

  public final Guideline guideline;

  protected MessageDialogGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ImageView iconImage, MessageBlockLayout messageBlock, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.messageBlock = messageBlock;
    // guideline may be null, because one subclass passes null here. Callers should check it before
    // use.
    this.guideline = guideline;
  }

  public static MessageDialogGuidelineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageDialogGuidelineBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (MessageDialogGuidelineBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.MESSAGE_DIALOG_GUIDELINE, root, attachToRoot, component);
  }
}
