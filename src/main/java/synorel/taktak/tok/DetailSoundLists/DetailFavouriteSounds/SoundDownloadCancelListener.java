/*
 * Receives the download library's cancel notice for a sound download started from the list
 * fragment it holds.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import com.downloader.OnCancelListener;

public class SoundDownloadCancelListener implements OnCancelListener {

    public final SoundListFragment fragment;

    public SoundDownloadCancelListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }
}
