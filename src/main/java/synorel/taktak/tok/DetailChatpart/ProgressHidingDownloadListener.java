package synorel.taktak.tok.DetailChatpart;

import android.view.View;
import android.widget.ProgressBar;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Hides the spinner passed in once a download ends; a finished one also redraws the whole chat
 * list through the activity's adapter.
 */
public class ProgressHidingDownloadListener implements OnDownloadListener {

    public final ChatDetailActivity activity;
    public final ProgressBar progressBar;

    public ProgressHidingDownloadListener(ChatDetailActivity activity,ProgressBar bar) {
        this.activity = activity;
        this.progressBar = bar;
    }

    @Override
    public void onError(Error error) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadComplete() {
        progressBar.setVisibility(View.GONE);
        activity.mAdapter.notifyDataSetChanged();
    }
}
