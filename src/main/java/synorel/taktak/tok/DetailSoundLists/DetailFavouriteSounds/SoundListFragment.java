/*
 * Lists the signed-in user's favourite sounds; the id comes from the shared preferences under
 * u_id, "0" when absent. The my_FavSound request answers through SoundListResponseListener into
 * Parse_data, which refills datalist, the list SoundListAdapter shows. Row actions come back
 * through SoundItemActionListener: playaudio previews, Down_load_mp3 fetches a sound into a fixed
 * file, and Call_Api_For_Fav_sound sends fav_sound with the row's position for
 * SoundDeleteResponseListener. player holds the current preview, which onStop releases.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloader.PRDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailSoundLists.SoundItem;
import synorel.taktak.tok.R;

/**
 * The user's favourite sounds: pull to refresh reloads them, a row tap previews one, done
 * downloads it and hands it back to the screen that asked, fav_btn takes it off the favourites.
 */
public class SoundListFragment extends Fragment {

    public Context context;
    /**
     * Final and shared with the adapter, so refreshes clear and refill it in place.
     */
    public final ArrayList<SoundItem> datalist = new ArrayList<>();
    public SoundListAdapter adapter;
    public SwipeRefreshLayout swiperefresh;
    public ProgressBar pbar;
    /**
     * Latest preview started; StopPlaying releases it and sets it to null.
     */
    public MediaPlayer player;
    /**
     * Loads and starts the preview; while it is alive a row tap starts no other.
     */
    public Thread thread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sound_list, container, false);
        context = getContext();
        pbar = view.findViewById(R.id.pbar);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        swiperefresh.setOnRefreshListener(new SoundListRefreshListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SoundListAdapter(context, datalist, new SoundItemActionListener(this));
        recyclerView.setAdapter(adapter);
        // First load as soon as the view exists; refreshes reload through the same method.
        Call_Api_For_get_allsound();
        return view;
    }

    public void Call_Api_For_get_allsound() {
        JSONObject parameters = new JSONObject();
        try {
            // With no stored u_id the request goes out with "0".
            parameters.put("fb_id", AppConfig.sharedPreferences.getString("u_id", "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyApiClient.Call_Api(context, DetailMainMenuActivity.MainVshotUrl() + "api/my_FavSound", parameters, new SoundListResponseListener(this));
    }

    /**
     * Fills the list from {"code":"200","msg":[{id, sound_name, description, audio_path:{aac}}]}.
     */
    public void Parse_data(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any other code leaves the list unchanged.
            if (jsonObject.optString("code").equals("200")) {
                JSONArray msg = jsonObject.getJSONArray("msg");
                datalist.clear();
                for (int i = 0; i < msg.length(); i++) {
                    JSONObject object = msg.getJSONObject(i);
                    SoundItem item = new SoundItem();
                    item.id = object.optString("id");
                    item.sound_name = object.optString("sound_name");
                    item.description = object.optString("description");
                    // audio_path is required: a record without it throws, the parse stops at that
                    // item and is only logged; a missing aac gives "".
                    item.acc_path = object.getJSONObject("audio_path").optString("aac");
                    datalist.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.d(AppConfig.tag, "sound list: " + e);
        }
    }

    public void playaudio(View view, SoundItem item) {
        // The field is set before the thread runs, so StopPlaying can reach a preview still
        // loading.
        MediaPlayer preview = new MediaPlayer();
        player = preview;
        // prepare fetches from the address and blocks, so it runs off the main thread.
        thread = new Thread(() -> {
            try {
                preview.setDataSource(item.acc_path);
                preview.prepare();
                preview.start();
            } catch (IOException | RuntimeException e) {
                Log.d(AppConfig.tag, "sound preview: " + e);
            }
        });
        thread.start();
    }

    public void StopPlaying() {
        // Safe to call with no preview; the null check makes a second call do nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Downloads the sound to AppConfig.app_folder + "SelectedAudio.aac", the file that
     * SoundDownloadCompleteListener hands on as AppConfig.SelectedSongPath.
     */
    public void Down_load_mp3(String id, String sound_name, String url) {
        // Not cancelable; it is handed to the complete listener along with the sound's name and
        // id.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Always the same file name, so there is one selected sound file at a time.
        PRDownloader.download(url, AppConfig.app_folder, "SelectedAudio.aac").build()
                .setOnStartOrResumeListener(new SoundDownloadResumeListener(this))
                .setOnPauseListener(new SoundDownloadPauseListener(this))
                .setOnCancelListener(new SoundDownloadCancelListener(this))
                .setOnProgressListener(new SoundDownloadProgressListener(this))
                .start(new SoundDownloadCompleteListener(this, progressDialog, sound_name, id));
    }

    public void Call_Api_For_Fav_sound(int pos, String sound_id) {
        // Blocks the screen while the request runs; the loader is not hidden in this class.
        ProgressLoader.Show_loader(context, false, false);
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", AppConfig.sharedPreferences.getString("u_id", "0"));
            parameters.put("sound_id", sound_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The row position travels with the request so its answer can act on that row.
        VolleyApiClient.Call_Api(context, DetailMainMenuActivity.MainVshotUrl() + "api/fav_sound", parameters, new SoundDeleteResponseListener(this, pos));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends any preview.
        StopPlaying();
    }
}
