/*
 * Abstract base that stores the five views of a menu card layout and the PlayerMenuViewModel bound
 * to them. Subclasses such as ActionCardBinding find the views, pass them in and implement
 * setViewModel and the rebind logic.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.player.menu.PlayerMenuViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class CardSectionBinding extends ViewDataBinding {

    public final Button playButton;
    public final RecyclerView recyclerView;
    public final MaterialCardView cardView;
    public final View divider;
    public final TextView titleView;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected PlayerMenuViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers; ActionCardBinding
     * passes 1.
     */
    protected CardSectionBinding(Object bindingComponent, View root, int localFieldCount,
            Button playButton,
            RecyclerView recyclerView,
            MaterialCardView cardView,
            View divider,
            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.divider = divider;
        this.titleView = titleView;
    }

    public abstract void setViewModel(PlayerMenuViewModel viewModel);


}
