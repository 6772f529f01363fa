/*
 * Handles the sound list reply: it stops both loading indicators, then hands the raw response text
 * to the fragment to parse.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.view.View;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

public class SoundListResponseListener implements ResponseCallback {

    public final SoundListFragment fragment;

    public SoundListResponseListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Responce(String response) {
        // The indicators are cleared before parsing, so they are already hidden if parsing fails.
        fragment.swiperefresh.setRefreshing(false);
        fragment.pbar.setVisibility(View.GONE);
        fragment.Parse_data(response);
    }
}
