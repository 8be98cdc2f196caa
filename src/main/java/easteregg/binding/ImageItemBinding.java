/*
 * Abstract ViewDataBinding exposing one image view and a protected ImageItemViewModel field; it
 * declares no setViewModel, so each subclass supplies its own setter.
 */
package easteregg.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import imageitem.ImageItemViewModel;

public abstract class ImageItemBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected ImageItemViewModel viewModel;

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
