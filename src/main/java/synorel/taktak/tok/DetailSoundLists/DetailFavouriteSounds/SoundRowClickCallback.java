package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.view.View;

import synorel.taktak.tok.DetailSoundLists.SoundItem;

/**
 * Forwards a click with the position and item fixed at construction; the held view holder is
 * stored but never read in onClick.
 */
public class SoundRowClickCallback implements View.OnClickListener {

    public final int pos;
    public final SoundItem item;
    public final SoundListAdapter.SoundItemClickListener listener;
    public final SoundListAdapter.SoundViewHolder viewHolder;

    public SoundRowClickCallback(SoundListAdapter.SoundViewHolder vh, SoundListAdapter.SoundItemClickListener sl, int pos, SoundItem si) {
        viewHolder = vh;
        listener = sl;
        this.pos = pos;
        item = si;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed through so the listener can branch on its id.
        listener.onItemClick(v, pos, item);
    }
}
