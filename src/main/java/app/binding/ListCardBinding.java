/*
 * Holds the views of a list card and the EpisodePanelViewModel it binds. ActionListBinding fills
 * these fields and reads mViewModel both while binding and when its action button is clicked.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.jalmero.EpisodePanelViewModel;

public abstract class ListCardBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected EpisodePanelViewModel mViewModel;

    /**
     * ActionListBinding passes its mapped views in this exact order; the local field count sets
     * how many observable slots the subclass gets.
     */
    protected ListCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, MaterialCardView cardView, View dividerView,
            RecyclerView listView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.listView = listView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable EpisodePanelViewModel viewModel);

}
