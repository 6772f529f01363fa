/*
 * Shows the sound of the video passed in "data", name and picture, above a three-column grid of
 * videos using that sound. onCreate sends getVideosBySound with the viewer's id and the sound id
 * and passes itself as the callback, so the answer arrives in Responce, which refills data_list,
 * the list VideoGridAdapter holds. The activity is also the grid's click listener.
 */
package synorel.taktak.tok.DetailSoundLists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailProfilePage.VideoGridAdapter;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.R;

/**
 * The sound of a video (extra "data", the video's ModuleHomeGettersetter) and the grid of the
 * videos made with it; a tap opens the watch feed there.
 */
public class DetailVideoSoundActivity extends AppCompatActivity implements ResponseCallback, VideoGridAdapter.VideoGridItemClickListener {
    public ModuleHomeGettersetter item;
    public ArrayList<ModuleHomeGettersetter> data_list = new ArrayList<>();
    public VideoGridAdapter adapter;
    public View no_data_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video_sound);
        // The extra is required; without it the next line throws.
        item = (ModuleHomeGettersetter) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.sound_name)).setText(item.sound_name);
        // A null or empty picture address keeps the layout's own image.
        if (item.sound_pic != null && !item.sound_pic.isEmpty()) {
            Picasso.with(this).load(item.sound_pic).placeholder(R.drawable.ic_round_music).into((ImageView) findViewById(R.id.sound_image));
        }
        findViewById(R.id.Goback).setOnClickListener(new FinishClickListener(this));
        no_data_layout = findViewById(R.id.no_data_layout);
        RecyclerView recyclerView = findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VideoGridAdapter(this, data_list, this);
        recyclerView.setAdapter(adapter);

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", DetailWatchVideosActivity.fb_id());
            parameters.put("sound_id", item.sound_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyApiClient.Call_Api(this, DetailWatchVideosActivity.Url("getVideosBySound"), parameters, this);
    }

    @Override
    public void Responce(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // Cleared first, so a failed answer leaves an empty grid with the no-data view.
            data_list.clear();
            // The code is tested in the loop condition: any other code ends the loop at once;
            // "200" with 4 entries gives 4 cells.
            for (int i = 0; json.optString("code").equals("200") && i < msg.length(); i++) {
                data_list.add(DetailWatchVideosActivity.Parse_video(msg.getJSONObject(i)));
            }
            no_data_layout.setVisibility(data_list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position, ModuleHomeGettersetter video, View view) {
        Intent intent = new Intent(this, DetailWatchVideosActivity.class);
        // The whole list and the tapped index go along, so the watch screen opens on that video.
        intent.putExtra("data", data_list);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
