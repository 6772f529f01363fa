/*
 * Shares a video row by sending its `video_url` as plain text through the system chooser, started
 * from the adapter's activity.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.view.View;

/**
 * Share tap on a video row: sends the video's link through the system chooser.
 */
public class VideoListShareClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoBean item;

    public VideoListShareClickListener(VideoListAdapter adapter, VideoBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link goes out as plain text only, so any app that accepts text can take it.
        intent.putExtra(Intent.EXTRA_TEXT, item.video_url);
        adapter.activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
