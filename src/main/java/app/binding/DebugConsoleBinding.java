/*
 * Typed handle on the debug console include. The log text view is fixed at construction, and the
 * console view model is read here and set through the abstract setter a concrete binding supplies.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tv.console.VideoPlayerConsoleViewModel;

/**
 * Base of video_player_debug_console, the player's debug console include: the log text of its console view model.
 */
public abstract class DebugConsoleBinding extends ViewDataBinding {

    @NonNull
    public final TextView logText;

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected VideoPlayerConsoleViewModel viewModel;

    protected DebugConsoleBinding(Object bindingComponent, View root, int localFieldCount, TextView logText) {
        super(bindingComponent, root, localFieldCount);
        this.logText = logText;
    }

    public abstract void setViewModel(@Nullable VideoPlayerConsoleViewModel viewModel);

    @Nullable
    public VideoPlayerConsoleViewModel getViewModel() {
        return viewModel;
    }
}
