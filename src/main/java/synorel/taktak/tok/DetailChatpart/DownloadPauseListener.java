/*
 * Pause callback for a file download; it holds the chat activity but takes no action when called.
 */
package synorel.taktak.tok.DetailChatpart;

import com.downloader.OnPauseListener;

public class DownloadPauseListener implements OnPauseListener {

    public final ChatDetailActivity activity;

    public DownloadPauseListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {

    }
}
