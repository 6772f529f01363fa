/*
 * Progress callback for a file download. The Progress value it receives is dropped, so nothing on
 * screen tracks the download.
 */
package synorel.taktak.tok.DetailChatpart;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class DownloadProgressListener implements OnProgressListener {

    public final ChatDetailActivity activity;

    public DownloadProgressListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Progress progress) {

    }
}
