package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import org.json.JSONException;
import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.ResponseCallback;
import synorel.taktak.tok.DetailSoundLists.SoundItem;

/**
 * Removes one row after the server reports the delete done: the row of the sound at the position
 * captured when the request was made, wherever it stands now.
 */
public class SoundDeleteResponseListener implements ResponseCallback {

    public final SoundListFragment fragment;
    public final int pos;
    public final SoundItem item;

    public SoundDeleteResponseListener(SoundListFragment fragment, int pos) {
        this.fragment = fragment;
        this.pos = pos;
        item = fragment.datalist.get(pos);
    }

    @Override
    public void Responce(String response) {

        ProgressLoader.cancel_loader();

        try {
            if (!new JSONObject(response).optString("code").equals("200")) return;
        } catch (JSONException e) {
            return;
        }
        // If the list changed since the request, the row is found again by its item; a list
        // refreshed since then is left as the refresh showed it.
        int pos = fragment.datalist.indexOf(item);
        if (pos < 0) return;
        fragment.datalist.remove(pos);
        fragment.adapter.notifyItemRemoved(pos);
        fragment.adapter.notifyDataSetChanged();

    }
}
