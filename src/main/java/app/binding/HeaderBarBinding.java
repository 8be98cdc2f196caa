/*
 * Holds the seven views of a header bar, with two buttons, a title, a subtitle, an icon, a close
 * button and a guideline, plus a bindable VideoViewModel. A subclass maps the views and sets
 * mModel through setModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.playback2.VideoViewModel;

public abstract class HeaderBarBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView iconView;

    @Bindable
    protected VideoViewModel mModel;

    /**
     * The parameters run in a different order from the fields: titleView, iconView, subtitleView,
     * primaryButton, secondaryButton, guideline, closeButton. A subclass must pass its views in
     * this parameter order, or they land in the wrong fields.
     */
    protected HeaderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView titleView, AppCompatImageView iconView, MaterialTextView subtitleView,
            MaterialButton primaryButton, MaterialButton secondaryButton, Guideline guideline,
            AppCompatImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.guideline = guideline;
        this.iconView = iconView;
    }

    public abstract void setModel(@Nullable VideoViewModel model);

}
