/*
 * Drives playback in DiscoverVideoPlayActivity as its RecyclerView scrolls. On every scroll
 * callback it stores the first visible position as currentPage. Unless the last fully visible
 * position lies past the data list, it then calls Privious_Player, followed by Set_Player for that
 * page. Otherwise it shows a No More Data toast.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VideoScrollListener extends RecyclerView.OnScrollListener {

    public final DiscoverVideoPlayActivity activity;

    public VideoScrollListener(DiscoverVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        activity.currentPage = activity.layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = activity.layoutManager.findLastCompletelyVisibleItemPosition();
        // lastVisiblePosition is an index, so adding one exceeds the size only when the index is
        // at or past the size. With 5 items, index 4 gives 5, which is not greater, so playback
        // continues. The -1 returned when no item is fully visible gives 0 and also continues.
        if ((lastVisiblePosition + 1) > activity.data_list.size()) {
            Toast.makeText(activity.getApplicationContext(), "No More Data", Toast.LENGTH_SHORT).show();
            Log.d("kokoko", "END OF RECYCLERVIEW IS REACHED" + lastVisiblePosition + "---" + activity.data_list.size());
        } else {
            Log.d("kokoko", "END OF RECYCLERVIEW IS NOT REACHED" + lastVisiblePosition + "---" + activity.data_list.size());
            Log.d("kokoko", "END OF RECYCLERVIEW IS currentPage" + activity.currentPage + "---" + activity.data_list.size());
            activity.Privious_Player();
            // The layout manager returns -1 when nothing is visible (an empty list); no player then.
            if (activity.currentPage >= 0 && activity.data_list.get(activity.currentPage) != null) {
                activity.Set_Player(activity.currentPage);
            }
        }

    }
}
