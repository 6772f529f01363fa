/*
 * Receives the download library's notice that a sound download has started or resumed, keeping the
 * list fragment it serves.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import com.downloader.OnStartOrResumeListener;

public class SoundDownloadResumeListener implements OnStartOrResumeListener {

    public final SoundListFragment fragment;

    public SoundDownloadResumeListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartOrResume() {

    }
}
