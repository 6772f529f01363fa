/*
 * Binds each `ComFilterType` to a row showing its title, marks the row at `selected_position` as
 * selected, and gives each row a click listener that carries its position and filter. The screen
 * that owns the adapter changes `selected_position` and redraws the list when a filter is picked.
 */
package synorel.taktak.tok.DetailFilterVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import synorel.taktak.tok.R;

/**
 * The row of filters; the chosen one is shown selected.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    /**
     * Called with the tapped row's view, position and filter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, ComFilterType item);
    }

    public final Context context;
    /**
     * The filters in display order; position `n` here is the `pos` that clicks report.
     */
    public final List<ComFilterType> datalist;
    public final OnItemClickListener listener;
    /**
     * Starts at 0, the first filter in the list. With `ComFilterType.values()` that is `NONE`, the
     * filter the preview applies first.
     */
    public int selected_position;

    public FilterAdapter(Context context, List<ComFilterType> datalist, OnItemClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with `attachToRoot` false, so the `RecyclerView` adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ComFilterType item = datalist.get(position);
        holder.filter_txt.setText(item.title);
        // Each bind sets selected or not explicitly, because recycled rows may still show the
        // state of another position.
        holder.filter_txt.setSelected(position == selected_position);
        // A new listener is made at each bind so it captures this row's current position and
        // filter.
        holder.itemView.setOnClickListener(new FilterItemClickListener(holder, listener, position, item));
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView filter_txt;

        public ViewHolder(View view) {
            super(view);
            filter_txt = view.findViewById(R.id.filter_txt);
        }
    }
}
