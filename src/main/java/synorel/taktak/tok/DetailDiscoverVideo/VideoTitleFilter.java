package synorel.taktak.tok.DetailDiscoverVideo;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters the adapter's sections by title and writes the result into the adapter's filtered list
 * on the UI thread.
 */
public class VideoTitleFilter extends Filter {

        public final DiscoverVideoAdapter adapter;

        public VideoTitleFilter(DiscoverVideoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final String filterPattern = constraint.toString();
            // The result is kept here on the worker thread; publishResults hands it to the adapter.
            ArrayList<VideoSection> result;

            // An empty constraint restores the full list; the list is shared, not copied, so both
            // fields point at one object.
            if(filterPattern.isEmpty()){
                result=adapter.datalist;
            }else{
                ArrayList<VideoSection> filteredList = new ArrayList<>();
                for (VideoSection section : adapter.datalist) {
                    // Match is a case-insensitive substring test on the title, so "cat" matches
                    // "Top Cats".
                    if (section.getTitle().toLowerCase().contains(filterPattern.toLowerCase())) {
                        filteredList.add(section);
                    }
                }
                result=filteredList;
            }
            final FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The result always comes from performFiltering, so the cast to
            // ArrayList<VideoSection> holds.
            adapter.datalist_filter = (ArrayList<VideoSection>)filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }
