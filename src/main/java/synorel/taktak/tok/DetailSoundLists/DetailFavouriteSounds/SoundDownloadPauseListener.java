/*
 * Receives the download library's pause notice for a sound download, keeping the list fragment it
 * was made for.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import com.downloader.OnPauseListener;

public class SoundDownloadPauseListener implements OnPauseListener {

    public final SoundListFragment fragment;

    public SoundDownloadPauseListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPause() {
    }
}
