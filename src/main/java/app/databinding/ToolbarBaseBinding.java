/*
 * Abstract base for the toolbar layout's binding. It holds the app bar, the platform Toolbar and
 * two buttons. It also holds four nullable variables, two click listeners and two visibility
 * flags, whose setters a subclass implements to store and bind them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {


    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    // variables
    @Nullable
    protected View.OnClickListener primaryClickListener;
    @Nullable
    protected View.OnClickListener secondaryClickListener;
    @Nullable
    protected Boolean menuVisibleFlag;
    @Nullable
    protected Boolean backVisibleFlag;


    /**
     * The four views are assigned once and never change; _localFieldCount goes to ViewDataBinding
     * as the number of observable slots.
     */
    protected ToolbarBaseBinding(@Nullable Object _bindingComponent, @Nullable View _root,
                                 int _localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
                                 @NonNull Button firstButton, @NonNull Button secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setMenuVisible(@Nullable Boolean menuVisible);


    public abstract void setBackVisible(@Nullable Boolean backVisible);


    /**
     * A subclass stores the listener in primaryClickListener and binds it to the views.
     */
    public abstract void setOnPrimaryClickListener(@Nullable View.OnClickListener onPrimaryClickListener);


    public abstract void setOnSecondaryClickListener(@Nullable View.OnClickListener onSecondaryClickListener);

}
