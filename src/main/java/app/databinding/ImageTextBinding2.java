/*
 * Pairs an image view with a title view and keeps a drawable and a text variable for a concrete
 * subclass to store through its two abstract setters. The constructor fixes both views, and the
 * variables stay null until a setter runs.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    protected Drawable drawable;
    protected String text;
    public final ImageView imageView;
    public final TextView titleView;

    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setDrawable(Drawable drawable);

    public abstract void setText(String text);

}
