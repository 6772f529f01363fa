/*
 * Sends a tapped row's click to the list fragment, choosing the action by the id of the view
 * tapped: download the sound, send the favourite request, or preview it.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.view.View;

import synorel.taktak.tok.DetailSoundLists.SoundItem;
import synorel.taktak.tok.R;

public class SoundItemActionListener implements SoundListAdapter.SoundItemClickListener {

    public final SoundListFragment fragment;

    public SoundItemActionListener(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int pos, SoundItem item) {
        // Any running preview is stopped first, then the sound is downloaded by its id, name and
        // path.
        if (v.getId() == R.id.done) {
            fragment.StopPlaying();
            fragment.Down_load_mp3(item.id, item.sound_name, item.acc_path);
        } else if (v.getId() == R.id.fav_btn) {
            fragment.Call_Api_For_Fav_sound(pos, item.id);

        } else {
            // start playback only when no playback thread is still running
            if (fragment.thread == null || !fragment.thread.isAlive()) {
                // A tap while the thread is alive is dropped, not queued; otherwise any earlier
                // player is stopped before this item plays.
                fragment.StopPlaying();
                fragment.playaudio(v, item);
            }
        }
    }
}
