/*
 * Abstract base holding the title and subtitle views and four nullable variables: subtitle,
 * enabled, title and footer. A subclass must implement each abstract setter so that it stores its
 * value and binds it to the views. This class has no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextsBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    // variables
    @Nullable
    protected String mSubtitle;
    @Nullable
    protected Boolean mEnabled;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mFooter;


    /**
     * The two views are set once here; _localFieldCount goes to ViewDataBinding as the number of
     * observable slots.
     */
    protected TextsBaseBinding(@Nullable Object _bindingComponent, @Nullable View _root,
                               int _localFieldCount, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(@Nullable String titleText);


    public abstract void setEnabled(@Nullable Boolean enabledFlag);


    public abstract void setSubtitle(@Nullable String subtitleText);


    public abstract void setFooter(@Nullable String footer);

}
