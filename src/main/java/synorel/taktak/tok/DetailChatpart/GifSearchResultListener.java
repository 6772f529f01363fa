/*
 * Receives GIPHY search results, appends each media id to the activity's url_list, and then
 * refreshes the GIF adapter once.
 */
package synorel.taktak.tok.DetailChatpart;

import android.util.Log;

import androidx.annotation.Nullable;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.network.response.ListMediaResponse;

public class GifSearchResultListener implements CompletionHandler<ListMediaResponse> {

    public final ChatDetailActivity activity;

    public GifSearchResultListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@Nullable ListMediaResponse result, @Nullable Throwable e) {
        // A null result is dropped without logging, and the Throwable is never read.
        if (result != null) {
            if (result.getData() != null) {
                // Ids are added after whatever the list already holds rather than replacing it.
                // GifTrendingResultListener, by contrast, clears the list first.
                for (Media item : result.getData()) {
                    activity.url_list.add(item.getId());
                }
                activity.gif_adapter.notifyDataSetChanged();
            }else{
                Log.e("giphy error","No results found");
            }
        }
    }
}
