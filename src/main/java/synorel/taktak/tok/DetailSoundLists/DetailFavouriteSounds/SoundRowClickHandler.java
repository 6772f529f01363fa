/*
 * Holds one row's position and item from the time it is built, and passes every click, with the
 * view clicked, on to the item listener.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.view.View;

import synorel.taktak.tok.DetailSoundLists.SoundItem;

public class SoundRowClickHandler implements View.OnClickListener {

    public final int pos;
    public final SoundItem item;
    public final SoundListAdapter.SoundItemClickListener listener;
    public final SoundListAdapter.SoundViewHolder viewHolder;

    public SoundRowClickHandler(SoundListAdapter.SoundViewHolder viewHolder, SoundListAdapter.SoundItemClickListener listener, int pos, SoundItem item) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.pos = pos;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The view is passed so the listener can tell by its id which part of the row was tapped.
        listener.onItemClick(v, pos, item);
    }
}
