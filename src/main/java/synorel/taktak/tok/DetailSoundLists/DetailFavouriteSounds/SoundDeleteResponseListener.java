package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

/**
 * Removes one row after the delete call returns, using the position captured when the request was
 * made.
 */
public class SoundDeleteResponseListener implements ResponseCallback {

    public final SoundListFragment fragment;
    public final int pos;

    public SoundDeleteResponseListener(SoundListFragment f, int p) {
        fragment = f;
        pos = p;
    }

    @Override
    public void Responce(String set) {

        ProgressLoader.cancel_loader();

        // If the list changed since the request, pos may point at a different row or be out of
        // range.
        fragment.datalist.remove(pos);
        fragment.adapter.notifyItemRemoved(pos);
        fragment.adapter.notifyDataSetChanged();

    }
}
