/*
 * Receives the download library's progress updates for a sound download, each as a Progress
 * object, and keeps the list fragment.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class SoundDownloadProgressListener implements OnProgressListener {

    public final SoundListFragment fragment;

    public SoundDownloadProgressListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(Progress progress) {
    }
}
