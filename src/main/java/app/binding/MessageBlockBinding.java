/*
 * Exposes the close button and message block of the video_dialog layout and inflates that layout
 * through the data binding library. The short inflate overload forwards to the long one with the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import ott.android.component.dialog.views.MessageBlockLayout;

/**
 * Binding for the video_dialog layout (the video mapper's MessageBlockBinding2), exposing its close button and message block view.
 */
public abstract class MessageBlockBinding extends ViewDataBinding {
    @NonNull
    public final Button closeButton;
    @NonNull
    public final MessageBlockLayout messageBlock;

    protected MessageBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button closeButton, MessageBlockLayout messageBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.messageBlock = messageBlock;
    }

    @NonNull
    public static MessageBlockBinding inflateMessageBlock(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing DataBindingUtil.getDefaultComponent() keeps callers that never configured a
        // component on the same path as the deprecated overload.
        return inflateMessageBlock(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageBlockBinding inflateMessageBlock(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if video_dialog inflates to a binding of this type.
        return (MessageBlockBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.VIDEO_DIALOG, root, attachToRoot, component);
    }

}
