/*
 * Abstract base for a card layout that holds two buttons, an overlay view, a label, a card and a
 * list, along with the PlayerMenuViewModel bound to them. Subclasses find the views in the layout,
 * pass them to the constructor and implement setViewModel. Nothing here does more than store the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.player.menu.PlayerMenuViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class ListCardBinding2 extends ViewDataBinding {

    public final Button actionButton;
    public final View overlay;
    public final TextView labelText;
    public final MaterialCardView cardView;
    public final Button secondaryButton;
    public final RecyclerView listView;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected PlayerMenuViewModel viewModel;

    protected ListCardBinding2(Object bindingComponent, View root, int localFieldCount,
                             Button actionButton,
                             View overlay,
                             TextView labelText,
                             MaterialCardView cardView,
                             Button secondaryButton,
                             RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.overlay = overlay;
        this.labelText = labelText;
        this.cardView = cardView;
        this.secondaryButton = secondaryButton;
        this.listView = listView;
    }

    public abstract void setViewModel(PlayerMenuViewModel viewModel);


}
