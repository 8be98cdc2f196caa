/*
 * Shows search results in a RecyclerView, one row per FeedItem with its content title in the
 * platform's one-line list layout. The adapter owns its list: clear empties it and redraws all
 * rows, addItems appends and announces only the new range, and refresh redraws without changing
 * data. A tap on a row passes the row's position and item to the click listener given at
 * construction.
 */
package com.lannovo.ui.view.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.data.core.feed.FeedItem;

/**
 * The search results, one title per row; a tap tells the click listener.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private final ItemClickListener clickListener;
    private final List<FeedItem> items = new ArrayList<>();

    public SearchAdapter(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<FeedItem> feedItems) {
        // The old size is read before addAll, so appending 3 items to 5 announces positions 5 to
        // 7.
        int start = items.size();
        items.addAll(feedItems);
        notifyItemRangeInserted(start, feedItems.size());
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedItem item = items.get(position);
        holder.title.setText(item.getContentItem().getTitle());
        // The item is fixed at bind time, but the position is read at tap time, so it stays right
        // if rows shifted since binding.
        holder.itemView.setOnClickListener(view -> clickListener.onItemClick(holder.getBindingAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
