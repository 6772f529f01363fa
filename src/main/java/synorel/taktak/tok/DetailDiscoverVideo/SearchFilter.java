package synorel.taktak.tok.DetailDiscoverVideo;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters sections by title, ignoring case. An empty query restores the full list.
 */
public class SearchFilter extends Filter {
    public final DiscoverSectionAdapter adapter;

    public SearchFilter(DiscoverSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // charSequence must not be null, or toString throws.
        String searchText = charSequence.toString();
        // The result is kept here on the worker thread; publishResults hands it to the adapter.
        ArrayList<ModuleSection> result;
        if (searchText.isEmpty()) {
            // An empty query shares the original list object rather than copying it.
            result = adapter.datalist;
        } else {
            ArrayList<ModuleSection> filtergroup = new ArrayList<>();
            for (ModuleSection section : adapter.datalist) {
                // A section whose title is null would throw here.
                if (section.title.toLowerCase().contains(searchText.toLowerCase())) {
                    filtergroup.add(section);
                }
            }
            result = filtergroup;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Set on the UI thread only, since performFiltering runs on a worker thread.
        adapter.datalist_filter = (ArrayList<ModuleSection>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
