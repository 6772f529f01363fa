/*
 * Rebuilds the activity's selected clip into an MP4 container, optionally extracts its audio to an
 * AAC file, writes the result to one of two configured output paths, and then returns control to
 * the UI. The run method posts ShowProgressRunnable first and does the file work on whichever
 * thread runs it. It posts OnMergeDoneRunnable last, or MergeFailedRunnable and an early return if
 * the clip cannot be parsed. Those runnables read the dialog and the activity through this task's
 * fields.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.VideoMuxerHelper;

public class VideoMergeTask implements java.lang.Runnable {
    public final DetailGallerySelectedVideoActivity activity ;

    public final ProgressDialog progressDialog ;

    public VideoMergeTask(DetailGallerySelectedVideoActivity activity, ProgressDialog progressDialog){
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void run() {

        /// show progress on UI
        activity.runOnUiThread(new ShowProgressRunnable(this));

        // This list holds at most one path, so an unusable clip simply leaves the loops below with
        // nothing to do.
        ArrayList<String> inputVideos = new ArrayList<String>();

        File file = new File(activity.path);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Uri uri = Uri.fromFile(file);
        retriever.setDataSource(activity,uri);
        String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The clip is kept only if its metadata reports a video stream and the file is larger than
        // 3000 bytes. Otherwise inputMovies is empty and the output movie gets no tracks.
        if (("yes".equals(hasVideo)) && file.length() > 3000L) {
            inputVideos.add(activity.path);
        }

        Movie[] inputMovies = new Movie[inputVideos.size()];
        for (int i = 0; i < inputVideos.size(); i++) {
            try {
                inputMovies[i] = MovieCreator.build(inputVideos.get(i));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A clip that cannot be read as a movie leaves nothing to write: the user is told.
                activity.runOnUiThread(new MergeFailedRunnable(this));
                return;
            }
        }

        List<Track> videoTracks = new LinkedList<Track>();
        List<Track> audioTracks = new LinkedList<Track>();

        // Tracks are grouped by MP4 handler type: "soun" is audio and "vide" is video. Tracks of
        // any other type are dropped.
        for (Movie m : inputMovies) {
            for (Track t : m.getTracks()) {
                if (t.getHandler().equals("soun")) {
                    audioTracks.add(t);
                }
                if (t.getHandler().equals("vide")) {
                    videoTracks.add(t);
                }
            }
        }
        Movie outputMovie = new Movie();
        // AppendTrack joins same-kind tracks end to end; with one clip it just wraps that track.
        // If building it fails, the error is logged and that track is left out of the output.
        if (audioTracks.size() > 0) {
            try {
                outputMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (videoTracks.size() > 0) {
            try {
                outputMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Container out = new DefaultMp4Builder().build(outputMovie);


        // A sound id of "0" means no sound was chosen, so the clip's own audio is saved to a
        // timestamped AAC file in the app folder. Its path is stored in AppConfig for later steps.
        if (AppConfig.Selected_sound_id.equals("0")) {
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
            String extract_name="SoundExtract-" + sdf.format(new Date()) + ".aac";

            AppConfig.ExtractAudio_AAC =new File(AppConfig.app_folder , extract_name).getAbsolutePath();
            try {
                new VideoMuxerHelper().genVideoUsingMuxer(activity.path, AppConfig.ExtractAudio_AAC, -1, -1, true, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String output_file_name="";
        // The output path follows the same audio test that OnMergeDoneRunnable uses to choose its
        // next step.
        if(activity. audio!=null){
            output_file_name=AppConfig.outputfile;
        }else{
            output_file_name=AppConfig.outputfile2;
        }


        // Write errors are only logged, so OnMergeDoneRunnable still runs even if the file was not
        // written.
        try(FileOutputStream fos = new FileOutputStream(new File(output_file_name))){
            out.writeContainer(fos.getChannel());
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }

        /// hand the result back to the UI thread
        activity.runOnUiThread(new OnMergeDoneRunnable(this));

    }
}
