/*
 * Reloads the full sound list from the server each time the user pulls the list down to refresh
 * it.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SoundListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SoundListFragment fragment;

    public SoundListRefreshListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.Call_Api_For_get_allsound();
    }
}
