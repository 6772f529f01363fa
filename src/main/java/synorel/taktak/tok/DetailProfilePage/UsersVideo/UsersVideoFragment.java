/*
 * Shows one user's videos in a three-column grid. onCreateView builds the grid over data_list and
 * asks showMyAllVideos for the user id; the answer reaches Parse_data through
 * UsersVideoResponseListener. Parse_data refills data_list in place, the list VideoGridAdapter
 * holds, so notifyDataSetChanged redraws it. onResume reloads when the shared
 * AppConfig.Reload_my_videos_inner flag is set. A tap reaches OpenWatchVideo through
 * UsersVideoClickListener.
 */
package synorel.taktak.tok.DetailProfilePage.UsersVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailProfilePage.VideoGridAdapter;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.R;

/**
 * The grid of a user's own videos (argument "user_id"); a tap opens the watch feed there.
 */
public class UsersVideoFragment extends Fragment {
    public Context context;
    public String user_id;
    public RecyclerView recyclerView;
    public View no_data_layout;
    /**
     * The adapter keeps this very list, so it is cleared and refilled, never replaced.
     */
    public ArrayList<ModuleHomeGettersetter> data_list = new ArrayList<>();
    public VideoGridAdapter adapter;
    public boolean is_api_run;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_grid, container, false);
        context = getContext();
        // The user id must be in the arguments; the adapter above supplies it.
        user_id = getArguments().getString("user_id");
        no_data_layout = view.findViewById(R.id.no_data_layout);
        recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new VideoGridAdapter(context, data_list, new UsersVideoClickListener(this));
        recyclerView.setAdapter(adapter);
        Call_Api_For_get_Allvideos();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A video was posted meanwhile.
        if (AppConfig.Reload_my_videos_inner) {
            AppConfig.Reload_my_videos_inner = false;
            Call_Api_For_get_Allvideos();
        }
    }

    public void Call_Api_For_get_Allvideos() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before every request.
        is_api_run = true;
        VolleyApiClient.Call_Api(context, DetailWatchVideosActivity.Url("showMyAllVideos"), parameters, new UsersVideoResponseListener(this));
    }

    public void Parse_data(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // On another code or an empty msg, the grid and the no-data view keep their last
            // state.
            if (!json.optString("code").equals("200") || msg == null || msg.length() == 0) return;
            JSONObject data = msg.getJSONObject(0);
            // The owner's record; each video lacking its own gets a copy below, so Parse_video
            // sees who posted it.
            JSONObject user_info = data.optJSONObject("user_info");
            // Missing user_videos throws before the clear, so the old list stays.
            JSONArray videos = data.getJSONArray("user_videos");
            data_list.clear();
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                if (!video.has("user_info")) {
                    video.put("user_info", user_info);
                }
                data_list.add(DetailWatchVideosActivity.Parse_video(video));
            }
            // No-data view shows only when the parsed list is empty: zero entries show it, three
            // hide it.
            no_data_layout.setVisibility(data_list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void OpenWatchVideo(int position) {
        Intent intent = new Intent(getActivity(), DetailWatchVideosActivity.class);
        // The whole list goes along, so the watch screen can open at the tapped entry and move to
        // the others.
        intent.putExtra("data", data_list);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
