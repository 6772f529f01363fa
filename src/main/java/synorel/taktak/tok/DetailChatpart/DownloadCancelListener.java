/*
 * Cancel callback for a file download; it holds the chat activity but takes no action when called.
 */
package synorel.taktak.tok.DetailChatpart;

import com.downloader.OnCancelListener;

public class DownloadCancelListener implements OnCancelListener {

    public final ChatDetailActivity activity;

    public DownloadCancelListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }
}
