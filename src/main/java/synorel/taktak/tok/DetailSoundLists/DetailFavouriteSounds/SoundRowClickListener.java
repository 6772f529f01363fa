/*
 * Binds one row's position and item when it is created, then relays each click, together with the
 * clicked view, to the item listener.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.view.View;

import synorel.taktak.tok.DetailSoundLists.SoundItem;

public class SoundRowClickListener implements View.OnClickListener {

    public final int pos;
    public final SoundItem item;
    public final SoundListAdapter.SoundItemClickListener listener;
    public final SoundListAdapter.SoundViewHolder viewHolder;

    public SoundRowClickListener(SoundListAdapter.SoundViewHolder viewHolder, SoundListAdapter.SoundItemClickListener listener, int pos, SoundItem item) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.pos = pos;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The position sent is the one captured at construction, so it does not follow the row if
        // the list shifts.
        listener.onItemClick(v, pos, item);
    }
}
