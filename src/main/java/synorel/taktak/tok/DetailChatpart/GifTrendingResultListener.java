/*
 * Replaces the GIF list with a new GIPHY result. It clears url_list, refills it with each media
 * id, and scrolls the grid back to the start.
 */
package synorel.taktak.tok.DetailChatpart;

import android.util.Log;

import androidx.annotation.Nullable;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.network.response.ListMediaResponse;

public class GifTrendingResultListener implements CompletionHandler<ListMediaResponse> {
    public final ChatDetailActivity activity;

    public GifTrendingResultListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@Nullable ListMediaResponse result, @Nullable Throwable e) {
        if (result != null) {
            if (result.getData() != null) {
                // Clearing happens only when data is present, so a null result or null data leaves
                // the previous GIFs on screen.
                activity.url_list.clear();
                for (Media item : result.getData()) {
                    activity.url_list.add(item.getId());
                    // The adapter is notified after each id, so a result of 25 items triggers 25
                    // refreshes.
                    activity.gif_adapter.notifyDataSetChanged();

                }
                // Returns gips_list to its first item so the new results are shown from the top.
                activity.gips_list.smoothScrollToPosition(0);
            }else{
                Log.e("giphy error","No results found");
            }

        }
    }
}
