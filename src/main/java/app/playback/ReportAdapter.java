/*
 * Backs a RecyclerView with its own copy of the rows and shows each row as a padded TextView
 * holding the row's String.valueOf text. setItems replaces the copy, clear empties it and refresh
 * keeps it. Each of the three calls notifyDataSetChanged, so every visible card binds again.
 */
package app.playback;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The card list of a report: one card per row, showing the row's text.
 */
public class ReportAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items = new ArrayList<>();

    /**
     * The rows are copied rather than kept, so later changes to the caller's list never reach the
     * cards.
     */
    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Shows the rows again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(parent.getContext());
        // These are raw pixels: 24 on the left and right, 16 on the top and bottom.
        card.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
