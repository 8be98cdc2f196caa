/*
 * Abstract binding for the guidelines layout that only holds view references: an icon, a title, a
 * subtitle and the start and end Guideline helpers. They are set once in the constructor and stay
 * final. With no variables declared, callers fill these views directly. The inflate methods create
 * the binding for LayoutIds.guidelines.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

public abstract class GuidelinesBinding extends ViewDataBinding {

    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    /**
     * Views arrive in icon, title, subtitle, start, end order, which differs from the field order
     * above; since title and subtitle share a type, passing them swapped would compile but bind
     * the wrong views.
     */
    protected GuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , TextView subtitle
        , Guideline startGuideline
        , Guideline endGuideline
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    @NonNull
    public static GuidelinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuidelinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is implicitly cast to GuidelinesBinding, so the runtime's binding for this
        // layout must extend it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.guidelines, root, attachToRoot, bindingComponent);
    }

}
