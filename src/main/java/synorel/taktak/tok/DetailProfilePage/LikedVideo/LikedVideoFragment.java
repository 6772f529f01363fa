/*
 * Shows the videos a user liked in a three-column grid. The user comes from the "user_id"
 * argument. Page 1 of "my_liked_video" is requested when the view is created, and its reply goes
 * to `LikedVideoResponseListener`. `Parse_data` checks that reply, keeps its videos as JSON text,
 * clears `data_list`, and requests page 2, handing the user info and the first reply to
 * `LikedVideoResponseParser`. A tap, through `LikedVideoClickListener`, opens the watch feed on
 * `data_list` at the tapped position.
 */
package synorel.taktak.tok.DetailProfilePage.LikedVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailProfilePage.VideoGridAdapter;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.R;

/**
 * The grid of the videos a user liked (argument "user_id"), fetched in two pages that
 * LikedVideoResponseParser joins; a tap opens the watch feed there.
 */
public class LikedVideoFragment extends Fragment {
    public Context context;
    public String user_id;
    public RecyclerView recyclerView;
    public View no_data_layout;
    /**
     * The adapter and `OpenWatchVideo` share this list, so rows shown and rows passed to the feed
     * are the same objects.
     */
    public ArrayList<ModuleHomeGettersetter> data_list = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * Set when a request starts.
     */
    public boolean is_api_run;
    /**
     * The first page's videos as JSON array text, then the parts that are joined.
     */
    public String user_vides, user_vides1, userCombine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_grid, container, false);
        context = getContext();
        user_id = getArguments().getString("user_id");
        no_data_layout = view.findViewById(R.id.no_data_layout);
        recyclerView = view.findViewById(R.id.recylerview);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new VideoGridAdapter(context, data_list, new LikedVideoClickListener(this));
        recyclerView.setAdapter(adapter);
        Call_Api_For_get_Allvideos();
        return view;
    }

    /**
     * Builds the request body for one page, with the user id as "fb_id" and the page number; for
     * example, page 2 gives `fb_id` set to the user id and `page` set to 2.
     */
    public JSONObject parameters(int page) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", user_id);
            parameters.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    public void Call_Api_For_get_Allvideos() {
        is_api_run = true;
        // Every call asks for page 1 only; page 2 is asked for from `Parse_data`.
        VolleyApiClient.Call_Api(context, DetailWatchVideosActivity.Url("my_liked_video"), parameters(1), new LikedVideoResponseListener(this));
    }

    /**
     * The first page: kept as text, then the second page is asked for and joined to it.
     */
    public void Parse_data(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // The code is compared as text, so both 200 and "200" in the reply match. An empty or
            // missing "msg" array also counts as failure, and the toast shows the reply's "msg"
            // value.
            if (!json.optString("code").equals("200") || msg == null || msg.length() == 0) {
                Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first element of "msg" is read; it must hold "user_videos" as an array, or
            // the `JSONException` below ends parsing before page 2 is requested.
            JSONObject data = msg.getJSONObject(0);
            user_vides = data.getJSONArray("user_videos").toString();
            // The list is cleared only after the first page is valid, so a failed reply keeps the
            // rows already shown.
            data_list.clear();
            // The parser gets the user info (null when absent) and the whole first reply, so it
            // can join both pages.
            VolleyApiClient.Call_Api(context, DetailWatchVideosActivity.Url("my_liked_video"), parameters(2),
                    new LikedVideoResponseParser(this, data.optJSONObject("user_info"), json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void OpenWatchVideo(int position) {
        Intent intent = new Intent(getActivity(), DetailWatchVideosActivity.class);
        // The list goes in the intent as a serializable `ArrayList`, so each element must be
        // serializable as well.
        intent.putExtra("data", data_list);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
