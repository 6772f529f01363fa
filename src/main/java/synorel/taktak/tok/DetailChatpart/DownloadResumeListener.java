/*
 * Start-or-resume callback for a file download; it holds the chat activity and does nothing when
 * called.
 */
package synorel.taktak.tok.DetailChatpart;

import com.downloader.OnStartOrResumeListener;

public class DownloadResumeListener implements OnStartOrResumeListener {

    public final ChatDetailActivity activity;
    public DownloadResumeListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOrResume() {

    }
}
