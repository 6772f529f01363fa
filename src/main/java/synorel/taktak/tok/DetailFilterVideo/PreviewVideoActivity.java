/*
 * Runs the filter step of posting a video. On open, FFmpeg writes `AppConfig.outputfile2` with no
 * filter to `AppConfig.output_filter_file` while a modal progress dialog shows, and the result
 * then plays. Picking a filter in the horizontal row marks it selected and reruns FFmpeg with that
 * filter into the same output file. Success plays the new file and failure shows a toast. "Next"
 * opens the post screen and "Goback" closes this one.
 */
package synorel.taktak.tok.DetailFilterVideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.util.Arrays;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailVideoRecord.DetailPostVideoActivity;
import synorel.taktak.tok.R;

/**
 * The filter step: the video of AppConfig.outputfile2 with the chosen filter (none at first) is
 * written to AppConfig.output_filter_file and played; next opens the post screen on it.
 */
public class PreviewVideoActivity extends AppCompatActivity implements FilterAdapter.OnItemClickListener,
        View.OnClickListener, FFmpegExecuteResponseHandler {

    /**
     * Plays the filtered output file after each successful run.
     */
    public VideoView video_view;
    public FilterAdapter adapter;
    /**
     * Not cancelable, so the user cannot dismiss it while FFmpeg is running.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        video_view = findViewById(R.id.video_view);
        RecyclerView recyclerView = findViewById(R.id.recylerview);
        // A horizontal list holds one row for each filter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The filters in enum order, so position 0 is `NONE`.
        adapter = new FilterAdapter(this, Arrays.asList(ComFilterType.values()), this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.Goback).setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        // The first filter is applied at once, so the preview plays a file written by this screen
        // and not one left from before.
        apply(ComFilterType.NONE);
    }

    /**
     * Starts one FFmpeg run that writes the input file with the given filter to the output file;
     * its result arrives through this activity's handler methods.
     */
    public void apply(ComFilterType filter) {
        // Playback stops before FFmpeg writes the output file, because the `-y` argument
        // overwrites the file the view is playing.
        video_view.stopPlayback();
        progressDialog.show();
        try {
            FFmpeg.getInstance(this).execute(filter.command(AppConfig.outputfile2, AppConfig.output_filter_file), this);
        } catch (FFmpegCommandAlreadyRunningException e) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View view, int pos, ComFilterType item) {
        // The selection is updated before the run starts, and the whole list is redrawn so the old
        // row loses its mark.
        adapter.selected_position = pos;
        adapter.notifyDataSetChanged();
        apply(item);
    }

    @Override
    public void onSuccess(String message) {
        progressDialog.dismiss();
        // The path is set again after each run so the view loads the newly written file.
        video_view.setVideoPath(AppConfig.output_filter_file);
        video_view.start();
    }

    @Override
    public void onFailure(String message) {
        // The dialog always closes, and the preview stays stopped until another filter is picked.
        progressDialog.dismiss();
        Toast.makeText(this, "Could not apply the filter", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in `onCreate` reach here; any other id does nothing.
        if (v.getId() == R.id.next) {
            startActivity(new Intent(this, DetailPostVideoActivity.class));
        } else if (v.getId() == R.id.Goback) {
            finish();
        }
    }
}
